/*
 * Holds the "FontType" preference file and an editor on it. initializationData must run first,
 * since both public fields stay null until then.
 */
package com.evvitec.launcherforwearosv2.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

public class SettingDataConfig {
    //读取、写入
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;

    //初始化参数

    public void initializationData(View view) {
        sharedPreferences = view.getContext().getSharedPreferences("FontType", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

}
