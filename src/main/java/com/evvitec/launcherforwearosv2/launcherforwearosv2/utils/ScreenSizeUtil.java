/*
 * Reads the default display's size from an activity or a context. The width and height getters ask
 * the activity's window manager display directly. getScreenRelatedInformation returns width then
 * height from DisplayMetrics as a two-item list and logs density values.
 * getRealScreenRelatedInformation only logs the real metrics and returns nothing.
 */
package com.evvitec.launcherforwearosv2.launcherforwearosv2.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

//android获取屏幕尺寸的几种方法
public class ScreenSizeUtil {

    //获取宽
    public static int getScreenWidth(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay().getWidth();
    }

    //获取高
    public static int getScreenHeight(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay().getHeight();
    }

    //handy method, a list contain width & height
    //通过手机系统的metrics获取分辨率等信息
    //1.DisplayMetrics
    //DisplayMetrics专门用来对Android显示屏进行描述，这个类封装了显示屏的各种属性，一般是通过它的一个实例对象DisplayMetrics来获取屏幕的相关属性的
    public static List<Integer> getScreenRelatedInformation(Context context) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // A missing window manager yields null rather than a list, so callers must check before
        // reading index 0 and 1.
        if (wm == null) return null;

        List<Integer> list = new ArrayList<Integer>();

        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        int width = metrics.widthPixels; // 屏幕宽度
        int height = metrics.heightPixels; // 屏幕高度
        Log.d("display","widthPixels = " + width + ",heightPixels = " + height + "\n" + ",densityDpi = " + metrics.densityDpi + "\n" + ",density = " + metrics.density + ",scaledDensity = " + metrics.scaledDensity);

        list.add(width);
        list.add(height);

        return list;
    }

    //2.realMetrics
    public static void getRealScreenRelatedInformation(Context context) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return;

        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics covers the whole display including system decoration areas, so these
        // numbers can be larger than those from getMetrics.
        wm.getDefaultDisplay().getRealMetrics(metrics);



        int width = metrics.widthPixels; // 屏幕宽度
        int height = metrics.heightPixels; // 屏幕高度

        Log.d("display","widthPixels = " + width + ",heightPixels = " + height + "\n" + ",densityDpi = " + metrics.densityDpi + "\n" + ",density = " + metrics.density + ",scaledDensity = " + metrics.scaledDensity);
    }


}
