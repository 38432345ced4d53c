/*
 * Click listener that fires the system Settings.ACTION_DATA_ROAMING_SETTINGS intent from the
 * clicked view's context and leaves the system to resolve the screen.
 */
package com.evvitec.launcherforwearosv2.launcherforwearosv2.logic;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

public class BtnMobileNetOnClick implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Opens the system's mobile network settings screen.
        view.getContext().startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
    }
}
