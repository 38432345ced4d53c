/*
 * Click handler that opens the system's main settings screen through Settings.ACTION_SETTINGS,
 * started from the clicked view's context.
 */
package com.evvitec.launcherforwearosv2.launcherforwearosv2.logic;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

public class BtnSysSettingOnClick implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        Intent intent= new Intent(Settings.ACTION_SETTINGS);
        view.getContext().startActivity(intent);
    }
}
