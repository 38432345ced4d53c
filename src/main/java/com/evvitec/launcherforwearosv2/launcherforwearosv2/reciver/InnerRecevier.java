/*
 * Reacts to the close-system-dialogs broadcast while the launcher activity is showing. When the
 * IsTongbu flag is 1, it reapplies the saved background, stored under the preference key mybg, to
 * the drawer layout and both drawers. On a Home press that passes FastOnclickChek, it relaunches
 * the home activity named in AppConfig if an appInfo preference is stored. Otherwise it uses the
 * isRun field to alternate between shrinking the grid and relaunching, and growing the grid back.
 * A recent-apps press only shows a toast.
 */
package com.evvitec.launcherforwearosv2.launcherforwearosv2.reciver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Toast;

import androidx.wear.widget.drawer.WearableDrawerLayout;
import androidx.wear.widget.drawer.WearableDrawerView;

import com.evvitec.launcherforwearosv2.R;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.config.AppConfig;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.config.SettingDataConfig;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.utils.FastOnclickChek;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.viewmanager.AppleWatchView;

/**
 * 按Home、多任务键时候的广播
 */
public class InnerRecevier extends BroadcastReceiver {

    /**
     * Created with the receiver; its sharedPreferences and editor are read throughout onReceive
     * after initializationData runs.
     */
    SettingDataConfig settingDataConfig = new SettingDataConfig();
    /**
     * Extra key and the values matched against the reason the system attaches to the broadcast.
     */
    private String SYSTEM_DIALOG_REASON_KEY = "reason";
    private String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    private String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    /**
     * Toggle between the shrink-and-relaunch branch (true) and the grow branch (false); it starts
     * false and can be set from outside through setIsRun.
     */
    private boolean isRun;

    @Override
    public void onReceive(Context context, Intent intent) {


        String action = intent.getAction();

        // Casting the context to Activity means the receiver must be registered from an Activity;
        // the views are looked up in that activity's content view.
        View rootView = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        AppleWatchView appleWatchView = rootView.findViewById(R.id.my_list);
        // Runs on every broadcast, before any branch reads settingDataConfig.sharedPreferences or
        // editor.
        settingDataConfig.initializationData(appleWatchView);


        // Any other action does nothing beyond the initializationData call above.
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
            SharedPreferences sharedPreferencesIsTongbu = context.getSharedPreferences("IsTongbu", Context.MODE_PRIVATE);
            // The flag is an int stored under key "0"; only the value 1 triggers the background
            // refresh, and a missing value counts as 0.
            if (sharedPreferencesIsTongbu.getInt("0", 0) == 1) {

                // These three views receive the same background in every branch below.
                WearableDrawerLayout wearableDrawerLayout = rootView.findViewById(R.id.main_layout);
                WearableDrawerView wearableDrawerViewD = rootView.findViewById(R.id.wearableDrawerViewD);
                WearableDrawerView wearableDrawerViewT = rootView.findViewById(R.id.wearableDrawerViewT);//抽屉导航顶

                // A missing mybg value reads as 0. The id picks one mipmap for the layout and both
                // drawers: 3 picks bgc, while any id outside 0 to 20, such as 21 or -1, lands in
                // the final else and gets bg_ee, the same image as 6.
                int bgid = settingDataConfig.sharedPreferences.getInt("mybg", 0);

                // Fully transparent, so the background set on the drawer layout shows through the
                // grid.
                appleWatchView.setBackgroundColor(Color.parseColor("#00000000"));

                if (bgid == 0) {

                    wearableDrawerLayout.setBackgroundResource(R.mipmap.bcf);
                    wearableDrawerViewD.setBackgroundResource(R.mipmap.bcf);
                    wearableDrawerViewT.setBackgroundResource(R.mipmap.bcf);

                    // Each branch writes back the id it read and commits synchronously, so a
                    // defaulted 0 becomes a stored 0.
                    settingDataConfig.editor.putInt("mybg", bgid);
                    settingDataConfig.editor.commit();

                } else if (bgid == 1) {
                    // Ids 1 and 2 share bgb, just as 11 and 14 share bcj.
                    wearableDrawerLayout.setBackgroundResource(R.mipmap.bgb);
                    wearableDrawerViewD.setBackgroundResource(R.mipmap.bgb);
                    wearableDrawerViewT.setBackgroundResource(R.mipmap.bgb);

                    settingDataConfig.editor.putInt("mybg", bgid);
                    settingDataConfig.editor.commit();

                } else if (bgid == 2) {
                    wearableDrawerLayout.setBackgroundResource(R.mipmap.bgb);
                    wearableDrawerViewD.setBackgroundResource(R.mipmap.bgb);
                    wearableDrawerViewT.setBackgroundResource(R.mipmap.bgb);

                    settingDataConfig.editor.putInt("mybg", bgid);
                    settingDataConfig.editor.commit();

                } else if (bgid == 3) {
                    wearableDrawerLayout.setBackgroundResource(R.mipmap.bgc);
                    wearableDrawerViewD.setBackgroundResource(R.mipmap.bgc);
                    wearableDrawerViewT.setBackgroundResource(R.mipmap.bgc);

                    settingDataConfig.editor.putInt("mybg", bgid);
                    settingDataConfig.editor.commit();

                } else if (bgid == 4) {
                    wearableDrawerLayout.setBackgroundResource(R.mipmap.bgd);
                    wearableDrawerViewD.setBackgroundResource(R.mipmap.bgd);
                    wearableDrawerViewT.setBackgroundResource(R.mipmap.bgd);

                    settingDataConfig.editor.putInt("mybg", bgid);
                    settingDataConfig.editor.commit();

                } else if (bgid == 5) {
                    wearableDrawerLayout.setBackgroundResource(R.mipmap.bce);
                    wearableDrawerViewD.setBackgroundResource(R.mipmap.bce);
                    wearableDrawerViewT.setBackgroundResource(R.mipmap.bce);

                    settingDataConfig.editor.putInt("mybg", bgid);
                    settingDataConfig.editor.commit();

                } else if (bgid == 6) {
                    wearableDrawerLayout.setBackgroundResource(R.mipmap.bg_ee);
                    wearableDrawerViewD.setBackgroundResource(R.mipmap.bg_ee);
                    wearableDrawerViewT.setBackgroundResource(R.mipmap.bg_ee);

                    settingDataConfig.editor.putInt("mybg", bgid);
                    settingDataConfig.editor.commit();

                } else if (bgid == 7) {
                    wearableDrawerLayout.setBackgroundResource(R.mipmap.bcg);
                    wearableDrawerViewD.setBackgroundResource(R.mipmap.bcg);
                    wearableDrawerViewT.setBackgroundResource(R.mipmap.bcg);

                    settingDataConfig.editor.putInt("mybg", bgid);
                    settingDataConfig.editor.commit();

                } else if (bgid == 8) {
                    wearableDrawerLayout.setBackgroundResource(R.mipmap.bch);
                    wearableDrawerViewD.setBackgroundResource(R.mipmap.bch);
                    wearableDrawerViewT.setBackgroundResource(R.mipmap.bch);

                    settingDataConfig.editor.putInt("mybg", bgid);
                    settingDataConfig.editor.commit();

                } else if (bgid == 9) {
                    wearableDrawerLayout.setBackgroundResource(R.mipmap.bci);
                    wearableDrawerViewD.setBackgroundResource(R.mipmap.bci);
                    wearableDrawerViewT.setBackgroundResource(R.mipmap.bci);

                    settingDataConfig.editor.putInt("mybg", bgid);
                    settingDataConfig.editor.commit();

                } else if (bgid == 10) {
                    wearableDrawerLayout.setBackgroundResource(R.mipmap.bck);
                    wearableDrawerViewD.setBackgroundResource(R.mipmap.bck);
                    wearableDrawerViewT.setBackgroundResource(R.mipmap.bck);

                    settingDataConfig.editor.putInt("mybg", bgid);
                    settingDataConfig.editor.commit();

                } else if (bgid == 11) {
                    wearableDrawerLayout.setBackgroundResource(R.mipmap.bcj);
                    wearableDrawerViewD.setBackgroundResource(R.mipmap.bcj);
                    wearableDrawerViewT.setBackgroundResource(R.mipmap.bcj);

                    settingDataConfig.editor.putInt("mybg", bgid);
                    settingDataConfig.editor.commit();

                } else if (bgid == 12) {

                    wearableDrawerLayout.setBackgroundResource(R.mipmap.bg_aa);
                    wearableDrawerViewD.setBackgroundResource(R.mipmap.bg_aa);
                    wearableDrawerViewT.setBackgroundResource(R.mipmap.bg_aa);

                    settingDataConfig.editor.putInt("mybg", bgid);
                    settingDataConfig.editor.commit();
                } else if (bgid == 13) {

                    wearableDrawerLayout.setBackgroundResource(R.mipmap.bg_bb);
                    wearableDrawerViewD.setBackgroundResource(R.mipmap.bg_bb);
                    wearableDrawerViewT.setBackgroundResource(R.mipmap.bg_bb);
                    settingDataConfig.editor.putInt("mybg", bgid);
                    settingDataConfig.editor.commit();

                } else if (bgid == 14) {

                    wearableDrawerLayout.setBackgroundResource(R.mipmap.bcj);
                    wearableDrawerViewD.setBackgroundResource(R.mipmap.bcj);
                    wearableDrawerViewT.setBackgroundResource(R.mipmap.bcj);
                    settingDataConfig.editor.putInt("mybg", bgid);
                    settingDataConfig.editor.commit();

                } else if (bgid == 15) {

                    wearableDrawerLayout.setBackgroundResource(R.mipmap.bg_dd);
                    wearableDrawerViewD.setBackgroundResource(R.mipmap.bg_dd);
                    wearableDrawerViewT.setBackgroundResource(R.mipmap.bg_dd);

                    settingDataConfig.editor.putInt("mybg", bgid);
                    settingDataConfig.editor.commit();

                } else if (bgid == 16) {
                    wearableDrawerLayout.setBackgroundResource(R.mipmap.bg_ff);
                    wearableDrawerViewD.setBackgroundResource(R.mipmap.bg_ff);
                    wearableDrawerViewT.setBackgroundResource(R.mipmap.bg_ff);
                    settingDataConfig.editor.putInt("mybg", bgid);
                    settingDataConfig.editor.commit();

                } else if (bgid == 17) {
                    wearableDrawerLayout.setBackgroundResource(R.mipmap.bg_gg);
                    wearableDrawerViewD.setBackgroundResource(R.mipmap.bg_gg);
                    wearableDrawerViewT.setBackgroundResource(R.mipmap.bg_gg);

                    settingDataConfig.editor.putInt("mybg", bgid);
                    settingDataConfig.editor.commit();
                } else if (bgid == 18) {
                    wearableDrawerLayout.setBackgroundResource(R.mipmap.bg_hh);
                    wearableDrawerViewD.setBackgroundResource(R.mipmap.bg_hh);
                    wearableDrawerViewT.setBackgroundResource(R.mipmap.bg_hh);

                    settingDataConfig.editor.putInt("mybg", bgid);
                    settingDataConfig.editor.commit();
                } else if (bgid == 19) {
                    wearableDrawerLayout.setBackgroundResource(R.mipmap.bga);
                    wearableDrawerViewD.setBackgroundResource(R.mipmap.bga);
                    wearableDrawerViewT.setBackgroundResource(R.mipmap.bga);

                    settingDataConfig.editor.putInt("mybg", bgid);
                    settingDataConfig.editor.commit();
                } else if (bgid == 20) {
                    wearableDrawerLayout.setBackgroundResource(R.mipmap.bg_jj);
                    wearableDrawerViewD.setBackgroundResource(R.mipmap.bg_jj);
                    wearableDrawerViewT.setBackgroundResource(R.mipmap.bg_jj);

                    settingDataConfig.editor.putInt("mybg", bgid);
                    settingDataConfig.editor.commit();
                } else {

                    // Fallback for ids outside 0 to 20; the out-of-range id is still written back
                    // unchanged.
                    wearableDrawerLayout.setBackgroundResource(R.mipmap.bg_ee);
                    wearableDrawerViewD.setBackgroundResource(R.mipmap.bg_ee);
                    wearableDrawerViewT.setBackgroundResource(R.mipmap.bg_ee);

                    settingDataConfig.editor.putInt("mybg", bgid);
                    settingDataConfig.editor.commit();
                }

            }

            // The reason extra may be absent, in which case only the background step above has
            // run.
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            if (reason != null) {
                if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {//按Home
                    // A Home press does nothing further unless FastOnclickChek.isFastClick()
                    // returns true.
                    if (FastOnclickChek.isFastClick()) {
                        String appInfo = settingDataConfig.sharedPreferences.getString("appInfo", null);

                        if (appInfo != null) {//启动应用程序后按Home键回来重新启动自定义launcher
                            // The broadcast intent is reused as the launch intent, keeping its
                            // action and extras.
                            intent.setClassName(AppConfig.wearableApp, AppConfig.wearableHomeActivity2);
                            context.startActivity(intent);
                            Log.d("appInfo====", appInfo);

                            // Putting null removes the key, so the next qualifying Home press goes
                            // to the animation branches instead.
                            settingDataConfig.editor.putString("appInfo", null);
                            settingDataConfig.editor.commit();
                        } else {
                            // When isRun is true the grid shrinks and the home activity is
                            // relaunched; the flag flips to false so the next qualifying Home
                            // press grows the grid instead.
                            if (isRun) {
                                isRun = false;
                                Runnable shrinkTask = new Runnable() {
                                    @Override
                                    public void run() {
                                        // Scales both axes from 1 to 0 around the view's centre,
                                        // collapsing the grid to a point over 500 ms.
                                        AnimationSet animationSet = new AnimationSet(true);
                                        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0f, 1f, 0f,//放大比例
                                                Animation.RELATIVE_TO_SELF, 0.5f,                 //中心点坐标(x,y)，可以修改
                                                Animation.RELATIVE_TO_SELF, 0.5f);

                                        scaleAnimation.setDuration(500);


                                        animationSet.addAnimation(scaleAnimation);
                                        appleWatchView.startAnimation(animationSet);

                                    }
                                };
                                // Timeline: the shrink starts at 20 ms and runs 500 ms, ending
                                // near 520 ms. The relaunch below fires at 400 ms, before the
                                // shrink finishes. Both run on the view's UI thread.
                                appleWatchView.postDelayed(shrinkTask, 20);

                                Runnable relaunchTask = new Runnable() {
                                    @Override
                                    public void run() {
                                        // Captures context and intent from onReceive and runs 400
                                        // ms after the press, again retargeting the broadcast
                                        // intent itself.
                                        intent.setClassName(AppConfig.wearableApp, AppConfig.wearableHomeActivity2);
                                        context.startActivity(intent);
                                    }
                                };
                                appleWatchView.postDelayed(relaunchTask, 400);


                            } else {
                                // Flips the toggle so the next qualifying Home press shrinks the
                                // grid and relaunches.
                                isRun = true;
                                Runnable growTask = new Runnable() {
                                    @Override
                                    public void run() {
                                        // Opacity is set to 1 before the grow starts, so the grid
                                        // is visible through the 700 ms scale from 0 to 1 around
                                        // its centre.
                                        appleWatchView.setAlpha(1.0f);
                                        AnimationSet animationSet = new AnimationSet(true);
                                        ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f,//放大比例
                                                Animation.RELATIVE_TO_SELF, 0.5f,   //中心点坐标(x,y)，可以修改
                                                Animation.RELATIVE_TO_SELF, 0.5f);

                                        scaleAnimation.setDuration(700);
                                        animationSet.addAnimation(scaleAnimation);

                                        appleWatchView.startAnimation(animationSet);

                                    }
                                };
                                // The grow starts 20 ms after the Home press, on the view's UI
                                // thread. No relaunch is scheduled on this branch.
                                appleWatchView.postDelayed(growTask, 20);
                            }
                        }
                    }

                } else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                    // Only a toast; no launcher state changes on a recent-apps press.
                    Toast.makeText(context, "多任务键被监听", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Lets outside code pick the next Home branch: true makes the next qualifying press shrink and
     * relaunch, false makes it grow the grid.
     */
    public void setIsRun(boolean isRun) {
        this.isRun = isRun;
    }

}
