/*
 * Shows the static about screen; it only inflates its layout and has no other behaviour.
 */
package com.evvitec.launcherforwearosv2;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AboutAppActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
    }
}
