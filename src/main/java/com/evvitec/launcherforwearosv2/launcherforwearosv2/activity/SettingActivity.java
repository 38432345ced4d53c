/*
 * Wear settings screen whose public handlers take a View, so a layout can bind them by name. The
 * handlers show non-cancelable dialogs, start the uninstall of the package named
 * AppConfig.appName, pass that name to AppExecer, restart the launcher, or close the screen.
 * AppConfig and SettingDataConfig here come from the
 * launcherforwearosv2.launcherforwearosv2.config package, not the top-level config classes.
 */
package com.evvitec.launcherforwearosv2.launcherforwearosv2.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.wearable.activity.WearableActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evvitec.launcherforwearosv2.R;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.config.AppConfig;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.config.SettingDataConfig;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.utils.AppExecer;

public class SettingActivity extends WearableActivity {
    /**
     * Created with the activity; it only gets its preferences once onCreate calls
     * initializationData.
     */
    SettingDataConfig settingDataConfig = new SettingDataConfig();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = View.inflate(this, R.layout.activity_setting, null);
        // The inflated view's context is this activity, so the preferences are bound before the
        // view becomes the content.
        settingDataConfig.initializationData(view);

        setContentView(view);

        // Enables Always-on
        setAmbientEnabled();
    }

    /**
     * The dialog has only a positive button and cannot be dismissed any other way. Tapping the
     * button starts the uninstall flow and dismisses the dialog.
     */
    public void BtnUninstallLauncher(View view) {
        AlertDialog alertDialog2 = new AlertDialog.Builder(this).setMessage(AppConfig.UL).setPositiveButton(AppConfig.SUL,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //响应事件
                        uninstallApp();
                        dialog.dismiss();
                    }
                }).create();
        alertDialog2.setCancelable(false);
        alertDialog2.show();
        // Buttons are styled after show(), because AlertDialog creates them only then. The cast
        // relies on the button sitting in a LinearLayout.
        Button positiveButton = alertDialog2.getButton(DialogInterface.BUTTON_POSITIVE);
        LinearLayout.LayoutParams positiveButtonLL = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
        positiveButtonLL.height = WindowManager.LayoutParams.WRAP_CONTENT;
        positiveButtonLL.width = WindowManager.LayoutParams.FILL_PARENT;
        // Margins are in pixels: 40 on the left and right, 5 on the top and bottom.
        positiveButtonLL.setMargins(40, 5, 40, 5);
        positiveButton.setLayoutParams(positiveButtonLL);
        positiveButton.setTextSize(16f);
        alertDialog2.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        alertDialog2.getButton(AlertDialog.BUTTON_POSITIVE).setBackground(getResources().getDrawable(R.drawable.line_lan));
    }
    public void BtnStopLauncher(View view) {
        // Passes the launcher's package name with false to AppExecer.setAppState.
        new AppExecer().setAppState(AppConfig.appName, false);
    }
    /**
     * The kill must follow startActivity; the NEW_TASK flag lets MainActivity come up in the new
     * process.
     */
    public void BtnReStartLauncher(View view) {
        Intent i = new Intent(this,MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
    /**
     * Same styling as the uninstall dialog, but with 50-pixel side margins; its button only
     * dismisses.
     */
    public void BtnAboutLauncher(View view) {
        AlertDialog alertDialog2 = new AlertDialog.Builder(this).setTitle(AppConfig.DL).setMessage(AppConfig.yinsi).setPositiveButton(AppConfig.AG,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //响应事件
                        dialog.dismiss();
                    }
                }).create();
        alertDialog2.setCancelable(false);
        alertDialog2.show();
        Button positiveButton = alertDialog2.getButton(DialogInterface.BUTTON_POSITIVE);
        LinearLayout.LayoutParams positiveButtonLL = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
        positiveButtonLL.height = WindowManager.LayoutParams.WRAP_CONTENT;
        positiveButtonLL.width = WindowManager.LayoutParams.FILL_PARENT;
        positiveButtonLL.setMargins(50, 5, 50, 5);
        positiveButton.setLayoutParams(positiveButtonLL);
        positiveButton.setTextSize(16f);
        alertDialog2.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        alertDialog2.getButton(AlertDialog.BUTTON_POSITIVE).setBackground(getResources().getDrawable(R.drawable.line_lan));
    }

    /**
     * Shows the update log with the same styling and a dismiss-only button.
     */
    public void BtnupdateAboutLauncher(View view) {
        AlertDialog alertDialog2 = new AlertDialog.Builder(this).setTitle(AppConfig.updateLogT).setMessage(AppConfig.updateLogC).setPositiveButton(AppConfig.updateA,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //响应事件
                        dialog.dismiss();
                    }
                }).create();
        alertDialog2.setCancelable(false);
        alertDialog2.show();
        Button positiveButton = alertDialog2.getButton(DialogInterface.BUTTON_POSITIVE);
        LinearLayout.LayoutParams positiveButtonLL = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
        positiveButtonLL.height = WindowManager.LayoutParams.WRAP_CONTENT;
        positiveButtonLL.width = WindowManager.LayoutParams.FILL_PARENT;
        positiveButtonLL.setMargins(50, 5, 50, 5);
        positiveButton.setLayoutParams(positiveButtonLL);
        positiveButton.setTextSize(16f);
        alertDialog2.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        alertDialog2.getButton(AlertDialog.BUTTON_POSITIVE).setBackground(getResources().getDrawable(R.drawable.line_lan));
    }



    public void uninstallApp() {
        Intent intent = new Intent();
        // ACTION_DELETE with a "package:" URI opens the system uninstaller, where the user
        // confirms.
        intent.setAction(Intent.ACTION_DELETE);
        intent.setData(Uri.parse("package:" + AppConfig.appName));
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void BtnCloseSetting(View view) {
        // Closes this screen and returns to whatever launched it.
        finish();
    }
}
