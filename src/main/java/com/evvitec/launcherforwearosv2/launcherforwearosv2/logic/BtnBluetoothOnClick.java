/*
 * Click handler that opens the system Bluetooth settings screen, starting it from the clicked
 * view's context.
 */
package com.evvitec.launcherforwearosv2.launcherforwearosv2.logic;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

public class BtnBluetoothOnClick implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        view.getContext().startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
    }
}
