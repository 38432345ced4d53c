/*
 * Forwards screen-on and screen-off broadcasts from one runtime BroadcastReceiver to a single
 * ScreenStateListener. requestScreenStateUpdate stores the listener before it registers the
 * receiver. stopScreenStateUpdate unregisters that same receiver and must come after a request,
 * because Android throws when an unregistered receiver is removed. A static helper separately
 * reports whether the front task belongs to another package.
 */
package com.evvitec.launcherforwearosv2.launcherforwearosv2.reciver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.List;

/**
 * 监听屏幕亮灭
 */
public class ScreenObserver {
    private final Context mContext;
    private final BroadcastReceiver mScreenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                mScreenStateListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                mScreenStateListener.onScreenOff();
            }
        }
    };
    /**
     * Replaced on each request, so only the latest listener receives events.
     */
    private ScreenStateListener mScreenStateListener;

    public ScreenObserver(Context context) {
        mContext = context;
    }

    public void requestScreenStateUpdate(ScreenStateListener listener) {
        mScreenStateListener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        mContext.registerReceiver(mScreenReceiver, filter);
    }

    public void stopScreenStateUpdate() {
        mContext.unregisterReceiver(mScreenReceiver);
    }

    /**
     * 判断应用是否已退到后台：最前面的任务属于其他包时为 true
     */
    public static boolean isApplicationBroughtToBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        // getRunningTasks(1) returns at most the front task. An empty list yields false, so the
        // app then counts as in the foreground.
        return !tasks.isEmpty() && !tasks.get(0).topActivity.getPackageName().equals(context.getPackageName());
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();
    }
}
