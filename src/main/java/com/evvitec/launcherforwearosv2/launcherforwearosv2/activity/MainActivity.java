/*
 * Runs the watch home screen. On creation it stores the screen size and requests phone-state and
 * camera permissions. It shows the launcher only when the device serial is contained in the
 * configured authorization string; otherwise it shows a toast and opens the settings screen. Setup
 * runs in a fixed order: installed launcher activities are queried, sorted and turned into item
 * entities. Once the consent and version dialogs are accepted, receivers are registered, drawer
 * buttons and stored colors and backgrounds are applied, and the app list adapter and rotary
 * handling are attached. A shared SettingDataConfig editor carries flags and choices between runs,
 * and entering ambient mode or turning the screen off while in front starts a configured home
 * activity.
 */
package com.evvitec.launcherforwearosv2.launcherforwearosv2.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.wearable.activity.WearableActivity;
import android.support.wearable.input.RotaryEncoder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.wear.widget.drawer.WearableDrawerLayout;
import androidx.wear.widget.drawer.WearableDrawerView;

import com.evvitec.launcherforwearosv2.R;
import com.evvitec.launcherforwearosv2.config.AppConfig;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.config.SettingDataConfig;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.entity.WatchAppItemEntity;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.logic.BtnBluetoothOnClick;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.logic.BtnChangeThemeOnClick;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.logic.BtnFaceSettingOnClick;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.logic.BtnMobileNetOnClick;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.logic.BtnOpenAliPayOnClick;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.logic.BtnOpenFileManangerOnClick;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.logic.BtnOpenQQOnClick;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.logic.BtnOpenSmallCosmosOnClick;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.logic.BtnSetBgOnClick;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.logic.BtnSttingOnClick;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.logic.BtnSysSettingOnClick;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.logic.BtnWaveProgressBarOnClick;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.logic.BtnWifiOnClick;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.reciver.AppInstallOrRemoveReciver;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.reciver.InnerRecevier;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.reciver.ScreenObserver;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.service.NotKillSeivice;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.utils.AppUtils;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.utils.FileManagerImageLoader;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.utils.MemoryUtils;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.viewmanager.AppleWatchView;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.viewmanager.CircularProgressView;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.viewmanager.ShapeImageView;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.viewmanager.WaveProgress;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Extends WearableActivity so that the onEnterAmbient and onExitAmbient callbacks arrive once
 * setAmbientEnabled has been called in onCreate.
 */
public class MainActivity extends WearableActivity {
    /**
     * Built by PlintPkgAndCls and handed to MyAdapter in Initialization, so InitView must fill it
     * before the setup path reaches Initialization.
     */
    private List<WatchAppItemEntity> appList;
    /**
     * Its sharedPreferences and editor fields are read and committed throughout setup.
     * initializationData is called on it in onCreate before any of the setup methods run.
     */
    SettingDataConfig settingDataConfig = new SettingDataConfig();


    /**
     * Every MAIN/LAUNCHER activity on the device, sorted by display label in GetResolveInfos and
     * read by PlintPkgAndCls.
     */
    private List<ResolveInfo> resolveInfoList;
    /**
     * When this is 1, PlintPkgAndCls takes only the first 19 resolved activities. It is private
     * and never reassigned here, so it stays 0 and the whole list is used.
     */
    private int model = 0;
    /**
     * Assigned in InitializationSettingData and again in Initialization. The screen-off listener
     * also changes its alpha.
     */
    private AppleWatchView mListView;
    /**
     * Set only when ListennerHomeRecevier runs and the observer constructor does not throw.
     * onDestroy stops it only when it is non-null.
     */
    private ScreenObserver mScreenObserver;
    /**
     * Counts consecutive rotary events with negative delta through onUpRefresh. Any non-negative
     * event resets it to 0, and it wraps to 0 after passing 40.
     */
    private int refreshNumUp = 0;
    /**
     * Counts consecutive rotary events with delta of zero or more through onDownRefresh. A
     * negative event resets it to 0, and it wraps like refreshNumUp.
     */
    private int refreshNumDown = 0;
    /**
     * Stays null until CheckIsInstallNewApp registers it. onDestroy relies on that null to skip
     * unregistering.
     */
    AppInstallOrRemoveReciver appInstallOrRemoveReciver ;
    InnerRecevier innerReceiver;
    /**
     * Drawer holding the scroll panel, inner layout and small set button whose lock state the
     * touch and scroll listeners toggle.
     */
    WearableDrawerView wearableDrawerViewD;
    /**
     * Drawer holding the wave progress bar. The rotary handler opens it after sustained turning in
     * the negative direction.
     */
    WearableDrawerView wearableDrawerViewT;
    WearableDrawerLayout wearableDrawerLayout;
    public static final String NEED_REBOOT = "net.need.reboot";
    public static final String IS_SET = "true";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the authorization check, so the screen size is stored on every launch, even
        // when the launcher UI is not shown.
        SaveScreenSize();
        // The permission request is asynchronous. On a first launch the serial read on the next
        // line may still run without READ_PHONE_STATE granted.
        checkPermission();
        String imei = getAndroidOsSystemProperties();
        // This is a substring test: the serial passes if it appears anywhere inside the configured
        // authorization string.
        if (AppConfig.authorizationCode.contains(imei)) {
            setContentView(R.layout.activity_main);
            // isFinishing() is normally false here, and moveTaskToBack with false acts only when
            // this activity is the root of its task.
            this.moveTaskToBack(this.isFinishing());
            wearableDrawerLayout=  findViewById(R.id.main_layout);
            // Runs before InitView, whose steps read settingDataConfig.sharedPreferences and
            // commit through settingDataConfig.editor.
            settingDataConfig.initializationData(wearableDrawerLayout);
            InitView();
            // Runs on each authorised creation. Starting a service that is already running
            // delivers another start command instead of creating a second instance.
            startService(new Intent(this, NotKillSeivice.class));
        }
        else {
            // In this branch setContentView is never called, so no view lookups or receiver
            // registrations happen. The settings screen is started on top.
            Toast.makeText(this, "您未获得测试权限"+"",
                    Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(MainActivity.this,SettingActivity.class);
            this.startActivity(intent);
        }
        // Runs on both branches, so ambient callbacks, and the home-activity launch in
        // onEnterAmbient, happen even when the launcher UI was never set up.
        setAmbientEnabled();
    }


    /**
     * android 6.0 以上需要动态申请权限
     */
    private String getAndroidOsSystemProperties() {
        // Below API 26 the value comes from Build.SERIAL. From API 26 it comes from
        // Build.getSerial(), which throws SecurityException without READ_PHONE_STATE. The
        // permission check below returns an empty string early to avoid that.
        String serialnoString;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            serialnoString = Build.SERIAL;
        } else {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            serialnoString = Build.getSerial();
        }
        return serialnoString;
    }

    @Override
    protected void onResume() {
        // Only delegates to the superclass. All setup happens once in onCreate or in the dialog
        // callbacks.
        super.onResume();

    }

    /**
     * 重启桌面
     */
    public void BtnReStartLauncher(){
        // Queues a fresh MainActivity in a new task with the system first. Killing this process
        // afterwards means the queued start runs in a new process with all state rebuilt.
        Intent intent = new Intent(MainActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void InitView(){
        // Order matters: GetResolveInfos fills resolveInfoList, which PlintPkgAndCls reads.
        // Swapping the two calls would pass a null list.
        GetResolveInfos();
        PlintPkgAndCls(resolveInfoList);
        // The same five-step setup runs either here or from the consent or update dialog's
        // accept button. Receivers are registered only on that path, so onDestroy must tolerate
        // them being null.
        CheckIsFirstInstallOpen();
    }

    private void SaveScreenSize(){
        // getRealMetrics reports the full display size including system decoration areas. On a 454
        // by 454 round screen, 454 is stored in each preference file.
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(realDisplayMetrics);
        int screenW = realDisplayMetrics.widthPixels;
        int screenH = realDisplayMetrics.heightPixels;
        // Width and height go into two separate preference files, each under a key with the same
        // name as its file. Readers must use both names exactly.
        SharedPreferences sharedPreferencesW = getSharedPreferences("screenW", Context.MODE_PRIVATE);
        SharedPreferences sharedPreferencesH = getSharedPreferences("screenH", Context.MODE_PRIVATE);
        SharedPreferences.Editor editOperator1 = sharedPreferencesW.edit();
        SharedPreferences.Editor editOperator2 = sharedPreferencesH.edit();
        editOperator1.putInt("screenW" ,screenW);
        editOperator2.putInt("screenH" ,screenH);
        // commit writes synchronously, so other screens reading these files right after launch see
        // the new values.
        editOperator1.commit();
        editOperator2.commit();
        Log.d("screenW0==", screenW + "   screenH0==" + screenH);
    }

    /* 以下是一段动态权限代码 */
    public void checkPermission() {
        // Both permissions are requested together under request code 1, which
        // onRequestPermissionsResult checks.
        String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA};

        // If the package lookup fails, this stays 0, the target check below fails and nothing is
        // requested.
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Runtime permissions exist only from API 23. They are requested only when both the device
        // and the app's own targetSdkVersion are 23 or above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (targetSdkVersion >= Build.VERSION_CODES.M) {
                if (!checkPermissionAllGranted(permissions)) {
                    ActivityCompat.requestPermissions(this, permissions, 1);
                }
            }
        }

    }

    private boolean checkPermissionAllGranted(String[] permissions) {

        // Returns false at the first permission that is not granted. An empty array returns true.
        for (String per : permissions) {
            if (ContextCompat.checkSelfPermission(this, per) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // grant stays true only if every result is granted. An empty grantResults array, as
            // delivered for an interrupted request, also leaves it true.
            boolean grant = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    grant = false;
                    break;
                }
            }

            // Granting only writes a log line. Setup that already ran in onCreate is not repeated.
            if (grant) {
                Log.e("err", "权限都授权了");
            }
        }

    }


    private void CheckIsFirstInstallOpen(){
        // The consent dialog shows whenever "IsYinsi" is anything other than exactly "no",
        // including a first run where the key is missing and the empty default is read.
        if (!"no".equals(settingDataConfig.sharedPreferences.getString("IsYinsi",""))) {
            showAlertDialog();
        }else {
            // While the update dialog shows, its accept button runs the setup.
            if (isUpdate()) return;
            // Receivers are registered before views are wired. InitializationSettingData must
            // precede Initialization because the rotary listener uses the drawer fields it
            // assigns.
            ListennerHomeRecevier();
            CheckIsInstallNewApp();
            InitializationSettingData();
            Initialization();
        }
    }


    private void showAlertDialog() {
        // The dialog cannot be cancelled. Accepting stores "no" under "IsYinsi" so it never shows
        // again, then follows the same path as the no-dialog branch of CheckIsFirstInstallOpen.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(com.evvitec.launcherforwearosv2.launcherforwearosv2.config.AppConfig.yinsiT)
                .setMessage(com.evvitec.launcherforwearosv2.launcherforwearosv2.config.AppConfig.yinsi)
                .setPositiveButton(com.evvitec.launcherforwearosv2.launcherforwearosv2.config.AppConfig.yinsA, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    // The flag is committed before isUpdate runs, so consent is saved even if the
                    // version dialog then takes over the setup.
                    settingDataConfig.editor.putString("IsYinsi", "no");
                    settingDataConfig.editor.commit();
                    if (isUpdate()) return;
                    ListennerHomeRecevier();
                    CheckIsInstallNewApp();
                    InitializationSettingData();
                    Initialization();
                }).setNegativeButton(com.evvitec.launcherforwearosv2.launcherforwearosv2.config.AppConfig.yinsU, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // System.exit ends the whole process, not just this activity, so declining
                        // leaves no launcher running.
                        System.exit(0);
                    }
                }).create();
        // Back presses and taps outside do not dismiss it, so the user has to pick one of the two
        // buttons.
        dialog.setCancelable(false);
        // The buttons exist only after show(), so getButton must come after this call.
        dialog.show();
        Button btnPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE); //按钮颜色
        Button btnNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE); //按钮颜色

        // The cast relies on the button's parent supplying LinearLayout.LayoutParams.
        LinearLayout.LayoutParams positiveButtonLL = (LinearLayout.LayoutParams) btnPositive.getLayoutParams();
        LinearLayout.LayoutParams negativeButtonLL = (LinearLayout.LayoutParams) btnNegative.getLayoutParams();
        positiveButtonLL.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        positiveButtonLL.width = LinearLayout.LayoutParams.MATCH_PARENT;
        negativeButtonLL.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        negativeButtonLL.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // setMargins takes raw pixels, so the 90-pixel side margins scale differently on screens
        // of different densities.
        positiveButtonLL.setMargins(90, 5, 90, 5);
        negativeButtonLL.setMargins(90, 5, 90, 5);
        btnPositive.setLayoutParams(positiveButtonLL);
        btnNegative.setLayoutParams(negativeButtonLL);

        // setTextSize with a single argument uses scaled pixel (sp) units.
        btnPositive.setTextSize(16);
        btnNegative.setTextSize(16);

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackground(getResources().getDrawable(R.drawable.line_lan));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackground(getResources().getDrawable(R.drawable.line_red));
    }



    private void InitializationSettingData(){
        // These lookups need the content view set in onCreate, so this method must only run on the
        // authorised path.
        wearableDrawerViewD = findViewById(R.id.wearableDrawerViewD);
        wearableDrawerLayout = findViewById(R.id.main_layout);
        wearableDrawerViewT = findViewById(R.id.wearableDrawerViewT);
        mListView = this.findViewById(R.id.my_list);
        ScrollView scrollView = wearableDrawerViewD.findViewById(R.id.myscroll);
        LinearLayout linearLayout =wearableDrawerViewD.findViewById(R.id.mylinerout);
        ImageButton imageButtonSet  = wearableDrawerViewD.findViewById(R.id.smallSet);
        WaveProgress waveProgressBar = wearableDrawerViewT.findViewById(R.id.btnWaveProgressBar);
        ImageButton btnChangeTheme = this.findViewById(R.id.btnChangeTheme);
        ImageButton btnOpenSmallCosmos = this.findViewById(R.id.btnOpenSmallCosmos);
        ImageButton btnOpenFileManager = this.findViewById(R.id.btnOpenFileManager);
        ImageButton btnStting = this.findViewById(R.id.btnStting);
        ImageButton btnFaceSetting = this.findViewById(R.id.btnFaceSetting);
        ImageButton btnBluetooth = this.findViewById(R.id.btnBluetooth);
        ImageButton btnWifi = this.findViewById(R.id.btnWifi);
        ImageButton btnSysSetting = this.findViewById(R.id.btnSysSetting);
        ImageButton btnQQ = this.findViewById(R.id.btnQQ);
        ImageButton btnAliPay= this.findViewById(R.id.btnAliPay);
        ImageButton btnMobileNet = this.findViewById(R.id.btnMobileNet);
        ImageButton btnSetBg = this.findViewById(R.id.btnSetBg);
        WaveProgress btnWaveProgressBar = this.findViewById(R.id.btnWaveProgressBar);
        // Each click handler comes from its own logic class, and a new instance is created on
        // every call to this method.
        btnChangeTheme.setOnClickListener(new BtnChangeThemeOnClick());
        btnOpenSmallCosmos.setOnClickListener(new BtnOpenSmallCosmosOnClick());
        btnOpenFileManager.setOnClickListener(new BtnOpenFileManangerOnClick());
        btnWaveProgressBar.setOnClickListener(new BtnWaveProgressBarOnClick());
        btnStting.setOnClickListener(new BtnSttingOnClick());
        btnFaceSetting.setOnClickListener(new BtnFaceSettingOnClick());
        btnBluetooth.setOnClickListener(new BtnBluetoothOnClick());
        btnWifi.setOnClickListener(new BtnWifiOnClick());
        btnSysSetting.setOnClickListener(new BtnSysSettingOnClick());
        btnQQ.setOnClickListener(new BtnOpenQQOnClick());
        btnAliPay.setOnClickListener(new BtnOpenAliPayOnClick());
        btnSetBg.setOnClickListener(new BtnSetBgOnClick());
        btnMobileNet.setOnClickListener(new BtnMobileNetOnClick());

        // Every drawer opening refreshes the storage and battery rings and unlocks drawer D.
        wearableDrawerLayout.setDrawerStateCallback(new WearableDrawerLayout.DrawerStateCallback() {
            @Override
            public void onDrawerOpened(WearableDrawerLayout layout, WearableDrawerView drawerView) {
                GetWatchInfo();
                wearableDrawerViewD.setIsLocked(false);
                super.onDrawerOpened(layout, drawerView);
            }
        });
        // Scrolling drawer D's content locks the drawer, so the scroll gesture does not move it.
        // Touching the inner layout or the set button unlocks it again.
        scrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            wearableDrawerViewD.setIsLocked(true);
        });
        linearLayout.setOnTouchListener((View v, MotionEvent event) -> {
            wearableDrawerViewD.setIsLocked(false);
            // Returning false leaves the touch unconsumed, so the views' normal click and scroll
            // handling still runs.
            return false;
        });
        imageButtonSet.setOnTouchListener((View v, MotionEvent event) -> {
            wearableDrawerViewD.setIsLocked(false);
            return false;
        });
         // Missing keys read as "" or 0. The branches below treat an empty string as a first run
         // and write a default back.
         String memory = settingDataConfig.sharedPreferences.getString("merory","");
         String mycolor = settingDataConfig.sharedPreferences.getString("mycolor","");
        int mybg = settingDataConfig.sharedPreferences.getInt("mybg",0);
        // A stored "merory" value is shown; only a missing key shows 60 and stores "60". The key
        // must be spelled exactly as written here to match other writers.
        if (!memory.isEmpty()) {
            // parseFloat throws NumberFormatException if the stored text is not numeric, for
            // example "60%".
            waveProgressBar.setValue(Float.parseFloat(memory));
        } else {
            waveProgressBar.setValue(60f);
            settingDataConfig.editor.putString("merory", "60");
            settingDataConfig.editor.commit();
        }

        // Black is applied to all four views and "#000000" is stored. This guarantees initBg's
        // colour branch later finds a non-null "mycolor".
        if (mycolor.isEmpty()) {
            wearableDrawerLayout.setBackgroundColor(Color.parseColor("#000000"));
            wearableDrawerViewD.setBackgroundColor(Color.parseColor("#000000"));
            wearableDrawerViewT.setBackgroundColor(Color.parseColor("#000000"));
            mListView.setBackgroundColor(Color.parseColor("#000000"));
            settingDataConfig.editor.putString("mycolor", "#000000");
            settingDataConfig.editor.commit();
        } else {
            // Color.parseColor accepts #RRGGBB, #AARRGGBB or a known colour name, and throws
            // IllegalArgumentException for anything else.
            wearableDrawerLayout.setBackgroundColor(Color.parseColor(mycolor));
            wearableDrawerViewD.setBackgroundColor(Color.parseColor(mycolor));
            wearableDrawerViewT.setBackgroundColor(Color.parseColor(mycolor));
            mListView.setBackgroundColor(Color.parseColor(mycolor));
        }
        // initBg runs last, so its images or colours replace the ones just applied. In its image
        // branch the list becomes transparent so the picture shows through.
        initBg(mybg);

    }

    private void initBg(int mybg ){
        // Indices below 21 pick a bundled image, and 21 or above uses the stored solid colour. A
        // negative index passes this test but matches no branch, so only the list turns
        // transparent.
        if (mybg<21) {
            mListView.setBackgroundColor(Color.parseColor("#00000000"));
            // Re-reads the same "mybg" key the caller used, so thebg equals mybg when called from
            // InitializationSettingData. For example, 5 selects bce on the layout and both
            // drawers.
            int thebg = settingDataConfig.sharedPreferences.getInt("mybg", 0);
            if (thebg==0){
                wearableDrawerLayout.setBackgroundResource(R.mipmap.bcf);
                wearableDrawerViewD.setBackgroundResource(R.mipmap.bcf);
                wearableDrawerViewT.setBackgroundResource(R.mipmap.bcf);
                // Each branch writes its own index back under "mybg" and commits.
                settingDataConfig.editor.putInt("mybg",thebg);
                settingDataConfig.editor.commit();
            }else if (thebg==1){
                wearableDrawerLayout.setBackgroundResource(R.mipmap.bgb);
                wearableDrawerViewD.setBackgroundResource(R.mipmap.bgb);
                wearableDrawerViewT.setBackgroundResource(R.mipmap.bgb);
                settingDataConfig.editor.putInt("mybg",thebg);
                settingDataConfig.editor.commit();
            }else if (thebg==2){
                wearableDrawerLayout.setBackgroundResource(R.mipmap.bgb);
                wearableDrawerViewD.setBackgroundResource(R.mipmap.bgb);
                wearableDrawerViewT.setBackgroundResource(R.mipmap.bgb);
                settingDataConfig.editor.putInt("mybg",thebg);
                settingDataConfig.editor.commit();
            }else if (thebg==3){
                wearableDrawerLayout.setBackgroundResource(R.mipmap.bgc);
                wearableDrawerViewD.setBackgroundResource(R.mipmap.bgc);
                wearableDrawerViewT.setBackgroundResource(R.mipmap.bgc);
                settingDataConfig.editor.putInt("mybg",thebg);
                settingDataConfig.editor.commit();
            }else if (thebg==4){
                wearableDrawerLayout.setBackgroundResource(R.mipmap.bgd);
                wearableDrawerViewD.setBackgroundResource(R.mipmap.bgd);
                wearableDrawerViewT.setBackgroundResource(R.mipmap.bgd);
                settingDataConfig.editor.putInt("mybg",thebg);
                settingDataConfig.editor.commit();
            }else if (thebg==5){
                wearableDrawerLayout.setBackgroundResource(R.mipmap.bce);
                wearableDrawerViewD.setBackgroundResource(R.mipmap.bce);
                wearableDrawerViewT.setBackgroundResource(R.mipmap.bce);
                settingDataConfig.editor.putInt("mybg",thebg);
                settingDataConfig.editor.commit();
            }else if (thebg==6){
                wearableDrawerLayout.setBackgroundResource(R.mipmap.bg_ee);
                wearableDrawerViewD.setBackgroundResource(R.mipmap.bg_ee);
                wearableDrawerViewT.setBackgroundResource(R.mipmap.bg_ee);
                settingDataConfig.editor.putInt("mybg",thebg);
                settingDataConfig.editor.commit();
            }else if (thebg==7){
                wearableDrawerLayout.setBackgroundResource(R.mipmap.bcg);
                wearableDrawerViewD.setBackgroundResource(R.mipmap.bcg);
                wearableDrawerViewT.setBackgroundResource(R.mipmap.bcg);
                settingDataConfig.editor.putInt("mybg",thebg);
                settingDataConfig.editor.commit();
            }else if (thebg==8){
                wearableDrawerLayout.setBackgroundResource(R.mipmap.bch);
                wearableDrawerViewD.setBackgroundResource(R.mipmap.bch);
                wearableDrawerViewT.setBackgroundResource(R.mipmap.bch);
                settingDataConfig.editor.putInt("mybg",thebg);
                settingDataConfig.editor.commit();
            }else if (thebg==9){
                wearableDrawerLayout.setBackgroundResource(R.mipmap.bci);
                wearableDrawerViewD.setBackgroundResource(R.mipmap.bci);
                wearableDrawerViewT.setBackgroundResource(R.mipmap.bci);
                settingDataConfig.editor.putInt("mybg",thebg);
                settingDataConfig.editor.commit();
            }else if (thebg==10){
                wearableDrawerLayout.setBackgroundResource(R.mipmap.bck);
                wearableDrawerViewD.setBackgroundResource(R.mipmap.bck);
                wearableDrawerViewT.setBackgroundResource(R.mipmap.bck);
                settingDataConfig.editor.putInt("mybg",thebg);
                settingDataConfig.editor.commit();
            }else if (thebg==11){
                wearableDrawerLayout.setBackgroundResource(R.mipmap.bcj);
                wearableDrawerViewD.setBackgroundResource(R.mipmap.bcj);
                wearableDrawerViewT.setBackgroundResource(R.mipmap.bcj);
                settingDataConfig.editor.putInt("mybg",thebg);
                settingDataConfig.editor.commit();
            }else if (thebg==12){
                wearableDrawerLayout.setBackgroundResource(R.mipmap.bg_aa);
                wearableDrawerViewD.setBackgroundResource(R.mipmap.bg_aa);
                wearableDrawerViewT.setBackgroundResource(R.mipmap.bg_aa);
                settingDataConfig.editor.putInt("mybg",thebg);
                settingDataConfig.editor.commit();
            }else if (thebg==13){
                wearableDrawerLayout.setBackgroundResource(R.mipmap.bg_bb);
                wearableDrawerViewD.setBackgroundResource(R.mipmap.bg_bb);
                wearableDrawerViewT.setBackgroundResource(R.mipmap.bg_bb);
                settingDataConfig.editor.putInt("mybg",thebg);
                settingDataConfig.editor.commit();
            }else if (thebg==14){
                wearableDrawerLayout.setBackgroundResource(R.mipmap.bcj);
                wearableDrawerViewD.setBackgroundResource(R.mipmap.bcj);
                wearableDrawerViewT.setBackgroundResource(R.mipmap.bcj);
                settingDataConfig.editor.putInt("mybg",thebg);
                settingDataConfig.editor.commit();
            }else if (thebg==15){
                wearableDrawerLayout.setBackgroundResource(R.mipmap.bg_dd);
                wearableDrawerViewD.setBackgroundResource(R.mipmap.bg_dd);
                wearableDrawerViewT.setBackgroundResource(R.mipmap.bg_dd);
                settingDataConfig.editor.putInt("mybg",thebg);
                settingDataConfig.editor.commit();
            }else if (thebg==16){
                wearableDrawerLayout.setBackgroundResource(R.mipmap.bg_ff);
                wearableDrawerViewD.setBackgroundResource(R.mipmap.bg_ff);
                wearableDrawerViewT.setBackgroundResource(R.mipmap.bg_ff);
                settingDataConfig.editor.putInt("mybg",thebg);
                settingDataConfig.editor.commit();
            }else if (thebg==17){
                wearableDrawerLayout.setBackgroundResource(R.mipmap.bg_gg);
                wearableDrawerViewD.setBackgroundResource(R.mipmap.bg_gg);
                wearableDrawerViewT.setBackgroundResource(R.mipmap.bg_gg);
                settingDataConfig.editor.putInt("mybg",thebg);
                settingDataConfig.editor.commit();
            }else if (thebg==18){
                wearableDrawerLayout.setBackgroundResource(R.mipmap.bg_hh);
                wearableDrawerViewD.setBackgroundResource(R.mipmap.bg_hh);
                wearableDrawerViewT.setBackgroundResource(R.mipmap.bg_hh);
                settingDataConfig.editor.putInt("mybg",thebg);
                settingDataConfig.editor.commit();
            }else if (thebg==19){
                wearableDrawerLayout.setBackgroundResource(R.mipmap.bga);
                wearableDrawerViewD.setBackgroundResource(R.mipmap.bga);
                wearableDrawerViewT.setBackgroundResource(R.mipmap.bga);
                settingDataConfig.editor.putInt("mybg",thebg);
                settingDataConfig.editor.commit();
            }else if (thebg==20){
                wearableDrawerLayout.setBackgroundResource(R.mipmap.bg_jj);
                wearableDrawerViewD.setBackgroundResource(R.mipmap.bg_jj);
                wearableDrawerViewT.setBackgroundResource(R.mipmap.bg_jj);
                settingDataConfig.editor.putInt("mybg",thebg);
                settingDataConfig.editor.commit();
            }
        }else {
            // The image is set first and then replaced by the stored colour, because
            // setBackgroundColor swaps out the background drawable.
            wearableDrawerLayout.setBackgroundResource(R.mipmap.bg_ee);
            mListView.setBackgroundColor(Color.parseColor("#00000000"));
            wearableDrawerViewD.setBackgroundResource(R.mipmap.bg_ee);
            wearableDrawerViewT.setBackgroundResource(R.mipmap.bg_ee);
            // The null default is never read on the normal path, since InitializationSettingData
            // stores "mycolor" before calling this; Color.parseColor(null) would throw.
            String bgColor = settingDataConfig.sharedPreferences.getString("mycolor", null);
            wearableDrawerLayout.setBackgroundColor(Color.parseColor(bgColor));
            wearableDrawerViewD.setBackgroundColor(Color.parseColor(bgColor));
            wearableDrawerViewT.setBackgroundColor(Color.parseColor(bgColor));
            mListView.setBackgroundColor(Color.parseColor(bgColor));
            // Any index of 21 or above is written back as 21. A stored 30 reads as 21 on the next
            // run.
            settingDataConfig.editor.putInt("mybg",21);
            settingDataConfig.editor.commit();
        }

    }


    private void GetWatchInfo(){
        Float totalStorage ;
        Float availableStorage ;

        CircularProgressView circularProgressDeviceStorage = findViewById(R.id.deviceStorage);
        CircularProgressView circularProgressDevicePower= findViewById(R.id.devicePower);

        // Both sizes come from MemoryUtils and are boxed as Float. The ratio below is free space
        // over total space.
        availableStorage = MemoryUtils.queryStorage1().floatValue();
        totalStorage = MemoryUtils.queryTotalStorage().floatValue();

        // Worked example: 2.0 available of 8.0 total gives 0.25. This is float division, so a total
        // of 0 yields Infinity or NaN rather than an exception.
        Float sto= availableStorage/totalStorage;
        circularProgressDeviceStorage.startAnim(sto,true,3);


        // BATTERY_PROPERTY_CAPACITY returns the remaining charge as a whole percent from 0 to 100.
        BatteryManager bm = (BatteryManager)getSystemService(BATTERY_SERVICE);
        int currentLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

        // For example, a level of 35 becomes 0.35 for the ring and falls in the 20 to 49 band, so
        // the ring turns orange.
        float power=currentLevel/100f;
        // Bands: 50 and above is green, 20 to 49 is orange, and below 20 is red. Every int level
        // matches exactly one band.
        if (currentLevel>=50){
            circularProgressDevicePower.setRingColor(Color.parseColor("#3CB371"));
        }else if (currentLevel>=20 && currentLevel<50){
            circularProgressDevicePower.setRingColor(Color.parseColor("#FF8C00"));
        }else if (currentLevel<20){
            circularProgressDevicePower.setRingColor(Color.parseColor("#FF0000"));
        }
        // A ring with at least a tenth free turns orange, so 0.25 gives orange. A NaN ratio fails
        // this comparison and the ring turns red.
        if (sto >=0.1){
            circularProgressDeviceStorage.setRingColor(Color.parseColor("#FF8C00"));
        }else {
            circularProgressDeviceStorage.setRingColor(Color.parseColor("#FF0000"));
        }

        circularProgressDevicePower.startAnim(power,true,3);

    }


    private void Initialization(){
        // The adapter wraps appList directly. It must already be filled by PlintPkgAndCls, which
        // InitView guarantees.
        MyAdapter adapter = new MyAdapter(this, appList);
        // Prepared before setAdapter, so the image loader is ready before the first getView asks
        // FileManagerImageLoader.getInstance() for it.
        FileManagerImageLoader.prepare(getApplication());
        mListView = this.findViewById(R.id.my_list);
        mListView.setAdapter(adapter);
        // Rotary input: sustained turning opens the bottom or top drawer
        mListView.setOnGenericMotionListener((v, ev) -> {
            float vscroll = 0;
            // Only scroll events from the rotary encoder are handled. Every other generic motion
            // event falls through to the final return.
            if (ev.getAction() == MotionEvent.ACTION_SCROLL &&
                    RotaryEncoder.isFromRotaryEncoder(ev)) {
                vscroll = -RotaryEncoder.getRotaryAxisValue(ev);
                float delta = vscroll *
                        RotaryEncoder.getScaledScrollFactor(v.getContext());
                // Only the sign of delta chooses the branch; its size is not used.
                if (delta >= 0) {
                    // Worked case: 16 consecutive non-negative events push refreshNumDown to 16,
                    // which exceeds 15, so drawer T closes and drawer D opens. Events 1 to 15 only
                    // close T.
                    if (onDownRefresh() > 15) {
                        wearableDrawerViewT.getController().closeDrawer();
                        wearableDrawerViewD.getController().openDrawer();
                        refreshNumUp = 0;
                    } else {
                        wearableDrawerViewT.getController().closeDrawer();
                        refreshNumUp = 0;
                    }
                } else {
                    if (onUpRefresh() > 15) {
                        wearableDrawerViewD.getController().closeDrawer();
                        wearableDrawerViewT.getController().openDrawer();
                        refreshNumDown = 0;
                    } else {
                        wearableDrawerViewD.getController().closeDrawer();
                        refreshNumDown = 0;
                    }
                }
            }
            // Returning true consumes every generic motion event, rotary or not, so no other
            // handler on the list sees them.
            return true;
        });
        // The list takes focus, which is needed for it to receive rotary scroll events.
        mListView.requestFocus();
    }


    public int onUpRefresh() {
        // The counter grows by one per call. A call that would reach 41 resets it and returns 0,
        // so 40 is followed by 0.
        refreshNumUp ++;
        if (refreshNumUp > 40) {
            refreshNumUp = 0;
        }
        return refreshNumUp;
    }

    public int onDownRefresh() {
        // Uses the same wrap rule as onUpRefresh, applied to refreshNumDown.
        refreshNumDown ++;
        if (refreshNumDown > 40) {
            refreshNumDown = 0;
        }
        return refreshNumDown;
    }

    /**
     * 判断是否有更新数据
     * @return true while the update dialog shows
     */
    private boolean isUpdate(){
        // Holds the string returned by AppUtils.getVerName. It is compared with the value stored
        // under "IsUpdate".
        String versionCode = AppUtils.getVerName(this);
        // A mismatch, including a first run with no stored value, shows the dialog and returns
        // true so the caller stops its own setup.
        if (!versionCode.equals(settingDataConfig.sharedPreferences.getString("IsUpdate",""))) {
                    // The title is the current version string followed by the configured update
                    // title text.
                    AlertDialog dialog = new AlertDialog.Builder(this).setTitle(versionCode+com.evvitec.launcherforwearosv2.launcherforwearosv2.config.AppConfig.updateT )
                    .setMessage(com.evvitec.launcherforwearosv2.launcherforwearosv2.config.AppConfig.updateC)
                    .setPositiveButton(com.evvitec.launcherforwearosv2.launcherforwearosv2.config.AppConfig.updateA, (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        // The version is stored and committed first, so the isUpdate call that
                        // follows finds a match and returns false without showing another dialog.
                        settingDataConfig.editor.putString("IsUpdate", versionCode);
                        settingDataConfig.editor.commit();
                        isUpdate();
                        ListennerHomeRecevier();
                        CheckIsInstallNewApp();
                        InitializationSettingData();
                        Initialization();
                    }).create();
            // With only a positive button and cancelling disabled, accepting is the only way
            // forward and always runs the setup.
            dialog.setCancelable(false);
            dialog.show();
            Button btnPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE); //按钮颜色
            LinearLayout.LayoutParams positiveButtonLL = (LinearLayout.LayoutParams) btnPositive.getLayoutParams();
            positiveButtonLL.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            positiveButtonLL.width = LinearLayout.LayoutParams.MATCH_PARENT;
            // These margins are raw pixels, narrower than the 90-pixel margins used in the consent
            // dialog.
            positiveButtonLL.setMargins(50, 5, 50, 5);
            btnPositive.setLayoutParams(positiveButtonLL);
            btnPositive.setTextSize(16);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackground(getResources().getDrawable(R.drawable.line_lan));
            return true;
        }
        return false;
    }

    /**
     * 检查是否有新的应用安装
     */
    private void CheckIsInstallNewApp(){
        // Listens for packages being added, replaced or removed. Each call creates and registers a
        // new receiver and overwrites the field.
        IntentFilter intentFilter=new IntentFilter();
        appInstallOrRemoveReciver = new AppInstallOrRemoveReciver();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addAction(Intent.ACTION_BOOT_COMPLETED);
        // Package broadcasts carry package: URIs, so the filter must declare this scheme or those
        // broadcasts will not match it.
        intentFilter.addDataScheme("package");
        registerReceiver(appInstallOrRemoveReciver ,intentFilter);
    }


    public void ListennerHomeRecevier(){
        // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when system dialogs are asked to close, such as
        // when home or recents is pressed.
        innerReceiver = new InnerRecevier();
        final IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(innerReceiver, filter);
        innerReceiver.setIsRun(true);
        // Any exception from the ScreenObserver setup is swallowed. The receiver stays registered,
        // and mScreenObserver may stay null, which onDestroy checks.
        try {
            mScreenObserver = new ScreenObserver(this);
            mScreenObserver.requestScreenStateUpdate(new ScreenObserver.ScreenStateListener() {
                @Override
                public void onScreenOn() {
                    // The foreground check runs, but its result is discarded on screen-on.
                    ScreenObserver.isApplicationBroughtToBackground(MainActivity.this);//App前后台状态
                }
                @Override
                public void onScreenOff() {
                    boolean isbro =  ScreenObserver.isApplicationBroughtToBackground(MainActivity.this);//App前后台状态
                    // When the screen turns off while this app is in front, the configured home
                    // activity is started, the list is hidden by setting its alpha to 0, and the
                    // inner receiver's run flag is cleared.
                    if (!isbro){
                        Intent intent = new Intent();
                        intent.setClassName(com.evvitec.launcherforwearosv2.launcherforwearosv2.config.AppConfig.wearableApp,
                                com.evvitec.launcherforwearosv2.launcherforwearosv2.config.AppConfig.wearableHomeActivity2);
                        startActivity(intent);
                        mListView.setAlpha(0);
                        innerReceiver.setIsRun(false);
                    }
                }
            });
        } catch (Exception e) {}
    }

    /**
     * 获取应用信息
     */
    private void GetResolveInfos(){
        // A null data URI with MAIN and LAUNCHER matches every activity that appears in a
        // launcher.
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        final PackageManager packageManager = this.getPackageManager();
        resolveInfoList = packageManager.queryIntentActivities(resolveIntent, 0);
        // DisplayNameComparator sorts by each activity's loaded label, so the list order follows
        // the user-visible names.
        Collections.sort(resolveInfoList, new ResolveInfo.DisplayNameComparator(packageManager));
    }

    /**
     * 拼装应用信息
     */
    private void PlintPkgAndCls(List<ResolveInfo> resolveInfoList){
        final PackageManager packageManager = this.getPackageManager();
        appList = new ArrayList<WatchAppItemEntity>();
        int appCount;
        // Model 1 reads indices 0 to 18 and requires at least 19 resolved activities.
        if (model == 1) {
            appCount = 19;
        } else {
            appCount = resolveInfoList.size();
        }
        // Each resolved activity becomes one entity, so a package with two launcher activities
        // yields two entries.
        for (int i = 0; i < appCount; i++) {
            String pkgName = resolveInfoList.get(i).activityInfo.packageName;    // 包名
            String cls = resolveInfoList.get(i).activityInfo.name;
            Drawable icon = resolveInfoList.get(i).activityInfo.loadIcon(packageManager);   // 图标
            String dirPath = null;// 应用程序所对应的安装目录
            String appName = null;
            // If the package lookup fails, a toast shows and the name and directory stay null, but
            // the entity is still built and added.
            try {
                ApplicationInfo appInfo = packageManager.getPackageInfo(pkgName, 0).applicationInfo;
                appName = appInfo.loadLabel(packageManager).toString();
                dirPath = appInfo.sourceDir;
            } catch (Exception ex) {
                Toast.makeText(this, "no appName",Toast.LENGTH_SHORT).show();
            }
            WatchAppItemEntity watchAppItemEntity = new WatchAppItemEntity();
            watchAppItemEntity.appIcon = icon;
            watchAppItemEntity.appName = appName;
            watchAppItemEntity.className= cls;
            watchAppItemEntity.packageName = pkgName;
            watchAppItemEntity.dirPath = dirPath;
            // Entries whose package equals AppConfig.appName are left out of the list and only
            // printed.
            if (!watchAppItemEntity.packageName.equals(com.evvitec.launcherforwearosv2.launcherforwearosv2.config.AppConfig.appName)) {
                appList.add(watchAppItemEntity);
            }else {
                System.out.println(watchAppItemEntity.packageName);
            }
        }
    }

    /**
     * Both handlers refresh the two rings through GetWatchInfo. Their single View parameter is the
     * signature an XML onClick attribute requires.
     */
    public void BtnDevicePower(View view) {
        GetWatchInfo();
    }

    public void BtnDeviceStorage(View view) {
        GetWatchInfo();
    }


    private void finishApp(){
        ActivityManager activityManager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.killBackgroundProcesses("");
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, so each receiver is unregistered only when it is non-null.
        super.onDestroy();
        if (appInstallOrRemoveReciver != null) {
            unregisterReceiver(appInstallOrRemoveReciver);
        }
        if (mScreenObserver != null) {
            mScreenObserver.stopScreenStateUpdate();
        }
        if (innerReceiver != null) {
            unregisterReceiver(innerReceiver);
        }
    }

    @Override
    public void onExitAmbient() {
        super.onExitAmbient();
    }

    @Override
    public void onEnterAmbient(Bundle ambientDetails) {
        // Every entry into ambient mode starts the configured home activity, whether or not the
        // launcher UI was set up.
        super.onEnterAmbient(ambientDetails);
        Intent intent = new Intent();
        intent.setClassName(com.evvitec.launcherforwearosv2.launcherforwearosv2.config.AppConfig.wearableApp,
                com.evvitec.launcherforwearosv2.launcherforwearosv2.config.AppConfig.wearableHomeActivity2);
        startActivity(intent);


    }

    public void startMatisse() {
        // Opens the Matisse image picker for a single image, loading thumbnails with Glide at 0.85
        // scale. The selection is returned through an activity result with request code 0.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)  //显示被选择项目的数量
                .maxSelectable(1)//设置可选的最大值
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Zhihu)
                .imageEngine(new GlideEngine())
                .forResult(0);
    }

    /**
     * A static nested class, so it holds no reference to the activity. It keeps its own
     * SettingDataConfig, whose editor stores the last tapped package.
     */
    public static class MyAdapter extends ArrayAdapter<WatchAppItemEntity> {
        private Vibrator vibrator;
        SettingDataConfig settingDataConfig = new SettingDataConfig();

        public MyAdapter(Context context, List<WatchAppItemEntity> appList) {
            // Resource id 0 is passed because getView inflates list_item itself. The given list
            // object becomes the adapter's backing data.
            super(context, 0, appList);
        }

        @Override
        public View getView(final int position, View subContentView, ViewGroup parent) {
            // Recycled rows are reused, and both listeners are set again on each bind so they
            // capture the current position.
            if (subContentView == null) {
                // Inflating with a null parent drops any layout params declared on list_item's
                // root view.
                subContentView = LayoutInflater.from(getContext()).inflate(R.layout.list_item, null);
            }

            // initializationData is called again with each row view on every bind, not once per
            // adapter.
            settingDataConfig.initializationData(subContentView);
            subContentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press vibrates for 200 ms and opens the system app-details screen,
                    // using a package: URI built from the item's package name.
                    vibrator = (Vibrator) v.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(200);
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getItem(position).packageName.toString(), null);
                    intent.setData(uri);
                    v.getContext().startActivity(intent);
                    return true;
                }
            });
            subContentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap vibrates for 100 ms, then launches the item's activity through an
                    // explicit package and class name.
                    vibrator = (Vibrator) view.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(100);
                    Intent intent = new Intent();
                    intent.setClassName(getItem(position).packageName.toString(), getItem(position).className.toString());
                    if ((getItem(position).packageName.toString() == "com.eg.android.AlipayGphone") ) {
                        if ((getItem(position).className.toString() == "com.alipay.watch.ui.MainActivity")){
                            view.getContext().startActivity(intent);
                            System.out.println(getItem(position).packageName.toString()+"&&&&&&&&&&&&"+
                            getItem(position).className.toString());
                            int pid = android.os.Process.myPid();
                            android.os.Process.killProcess(pid);
                            System.exit(1);
                            view.getContext().startActivity(intent);
                        }}
                    view.getContext().startActivity(intent);
                    view.getContext().stopService(intent);
                    // The tapped package is stored under "appInfo" and committed after the
                    // activity is started.
                    settingDataConfig.editor.putString("appInfo",getItem(position).packageName.toString());
                    settingDataConfig.editor.commit();
                }
            });
            ShapeImageView iconView = subContentView.findViewById(R.id.item_round);
            // Requests the item's icon at 48 by 48 into the row's ShapeImageView, then returns the
            // row.
            FileManagerImageLoader.getInstance().addTask(getItem(position), iconView, null, 48, 48, false);
            return subContentView;
        }
    }
}
