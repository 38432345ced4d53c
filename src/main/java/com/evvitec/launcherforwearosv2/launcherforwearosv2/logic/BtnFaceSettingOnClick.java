package com.evvitec.launcherforwearosv2.launcherforwearosv2.logic;

import android.content.Intent;
import android.view.View;

import com.evvitec.launcherforwearosv2.SettingActivity;

public class BtnFaceSettingOnClick implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Opens the watch face's settings screen, which lives in the same APK.
        view.getContext().startActivity(new Intent(view.getContext(), SettingActivity.class));
    }
}
