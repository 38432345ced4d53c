package com.evvitec.launcherforwearosv2.launcherforwearosv2.utils;

import android.os.SystemClock;

//防止连续点击：两次间隔不足 MIN_CLICK_DELAY_TIME 毫秒时后一次不算
public class FastOnclickChek {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * True when at least MIN_CLICK_DELAY_TIME ms have passed since the previous call, false for a
     * call that follows it too closely.
     */
    public static boolean isFastClick() {
        long curClickTime = SystemClock.elapsedRealtime();
        boolean flag = curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME;
        lastClickTime = curClickTime;
        return flag;
    }
}
