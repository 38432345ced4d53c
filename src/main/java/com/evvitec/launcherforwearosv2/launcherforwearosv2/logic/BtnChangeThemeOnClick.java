/*
 * Click handler that picks one of fourteen fixed colors at random and paints it onto the main
 * drawer layout, both drawer views and the app list. It then saves the hex string under the
 * "mycolor" preference. All four views are looked up by id from the root view.
 */
package com.evvitec.launcherforwearosv2.launcherforwearosv2.logic;

import android.graphics.Color;
import android.view.View;

import androidx.wear.widget.drawer.WearableDrawerLayout;
import androidx.wear.widget.drawer.WearableDrawerView;

import com.evvitec.launcherforwearosv2.R;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.config.SettingDataConfig;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.viewmanager.AppleWatchView;

import java.util.Random;

public class BtnChangeThemeOnClick implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // A new config is made on each click, and initializationData must run before its editor is
        // used at the end.
        SettingDataConfig settingDataConfig=new SettingDataConfig();
        settingDataConfig.initializationData(view);
        View vRootView = view.getRootView();
        String colorStr = null;
        // getRandom(0, 14) yields 0 to 13, so every branch is reachable and colorStr is set before
        // it is parsed.
        int rand_int1 = getRandom(0, 14);
        if (rand_int1==0) {
            colorStr="#6495ED";
        }else if (rand_int1==1) {
            colorStr="#262626";
        }else if (rand_int1==2) {
            colorStr="#DA70D6";
        }else if (rand_int1==3) {
            colorStr="#EE9A00";
        }else if (rand_int1==4) {
            colorStr="#FFFFFF";
        }else if (rand_int1==5) {
            colorStr="#DC143C";
        }else if (rand_int1==6) {
            colorStr="#3CB371";
        }else if (rand_int1==7) {
            colorStr="#FF7F24";
        }else if (rand_int1==8) {
            colorStr="#000000";
        }else if (rand_int1==9) {
            colorStr="#FF6A6A";
        }else if (rand_int1==10) {
            colorStr="#E0EEE0";
        }else if (rand_int1==11) {
            colorStr="#CDB79E";
        }else if (rand_int1==12) {
            colorStr="#104E8B";
        }else if (rand_int1==13) {
            colorStr="#8B2500";
        }
        WearableDrawerLayout wearableDrawerLayout = vRootView.findViewById(R.id.main_layout);
        WearableDrawerView wearableDrawerViewD = vRootView.findViewById(R.id.wearableDrawerViewD);
        WearableDrawerView wearableDrawerViewT = vRootView.findViewById(R.id.wearableDrawerViewT);
        AppleWatchView appleWatchView = vRootView.findViewById(R.id.my_list);
        // The same parsed color goes to all four views, so the drawers and the list match the
        // layout.
        wearableDrawerLayout.setBackgroundColor(Color.parseColor(colorStr));
        wearableDrawerViewD.setBackgroundColor(Color.parseColor(colorStr));
        wearableDrawerViewT.setBackgroundColor(Color.parseColor(colorStr));
        appleWatchView.setBackgroundColor(Color.parseColor(colorStr));
        // The hex string itself is stored, not the index, and commit writes it before the handler
        // returns.
        settingDataConfig.editor.putString("mycolor",colorStr);
        settingDataConfig.editor.commit();
    }

    /**
     * nextInt(max) gives 0 to max-1. With min 0, taking it modulo max+1 leaves it unchanged, so
     * getRandom(0, 14) returns 0 to 13 and never 14.
     */
    private int getRandom(int min, int max) {
        Random random = new Random();
        return random.nextInt(max) % (max - min + 1) + min;
    }
}
