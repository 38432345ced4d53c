/*
 * Click listener that starts the launcher's own SettingActivity from the activity package, which
 * is a different class from the watch face's SettingActivity of the same name.
 */
package com.evvitec.launcherforwearosv2.launcherforwearosv2.logic;

import android.content.Intent;
import android.view.View;

import com.evvitec.launcherforwearosv2.launcherforwearosv2.activity.SettingActivity;

public class BtnSttingOnClick implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Opens the launcher's own settings screen.
        view.getContext().startActivity(new Intent(view.getContext(), SettingActivity.class));
    }
}
