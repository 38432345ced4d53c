/*
 * Click handler that opens the system Wi-Fi settings screen. The private toggleWiFi helper instead
 * asks WifiManager to switch Wi-Fi on or off directly and logs the requested state under the
 * WIFI_SERVICE tag.
 */
package com.evvitec.launcherforwearosv2.launcherforwearosv2.logic;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

public class BtnWifiOnClick implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        view.getContext().startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
    private void toggleWiFi(Context ctx, boolean status) {
        WifiManager wifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(status);
        Log.d("WIFI_SERVICE", status + "");
    }

}
