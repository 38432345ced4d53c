/*
 * Opens the private "appConfig" preferences file through a view's context and keeps it, with an
 * editor, in public fields. Both fields stay null until initializationData runs.
 */
package com.evvitec.launcherforwearosv2.launcherforwearosv2.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

public class SettingDataConfig {
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;
    public void initializationData(View view){
        sharedPreferences = view.getContext().getSharedPreferences("appConfig", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }
}
