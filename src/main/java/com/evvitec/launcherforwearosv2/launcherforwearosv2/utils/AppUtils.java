/*
 * Static helper that reads this app's versionName from its own PackageInfo.
 */
package com.evvitec.launcherforwearosv2.launcherforwearosv2.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    //获取本应用的版本名称，失败时返回空串
    public static String getVerName(Context context) {
        try {
            // Flags 0 asks for the basic PackageInfo, which carries versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
