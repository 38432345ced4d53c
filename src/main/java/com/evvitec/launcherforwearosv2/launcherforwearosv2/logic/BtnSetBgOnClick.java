/*
 * Click handler that replaces the launcher background with a randomly chosen image. It first makes
 * the app list's background fully transparent. It then draws a number from 0 to 21 and sets the
 * matching mipmap image on the main drawer layout and both drawer views. The drawn number, not the
 * image id, is stored under the "mybg" preference and committed. Anything that restores the
 * background from that value therefore needs the same number-to-image table. SettingDataConfig is
 * initialized from the clicked view first because every branch writes through its editor.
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

public class BtnSetBgOnClick implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // This initialization must come before the branches, since each branch calls
        // settingDataConfig.editor.
        SettingDataConfig settingDataConfig=new SettingDataConfig();
        settingDataConfig.initializationData(view);
        // Lookups go through the root view so these ids resolve anywhere in the button's window,
        // not only among the button's own children.
        View vRootView = view.getRootView();
        AppleWatchView appleWatchView=vRootView.findViewById(R.id.my_list);
        WearableDrawerLayout wearableDrawerLayout = vRootView.findViewById(R.id.main_layout);
        WearableDrawerView wearableDrawerViewD = vRootView.findViewById(R.id.wearableDrawerViewD);
        WearableDrawerView wearableDrawerViewT = vRootView.findViewById(R.id.wearableDrawerViewT);
        // #00000000 has alpha zero, so the list becomes transparent and the drawer layout's image
        // shows through behind it.
        appleWatchView.setBackgroundColor(Color.parseColor("#00000000"));
        // getRandom(0, 22) returns 0 to 21. Indexes 0 through 20 each have their own branch, and
        // 21 falls into the final else.
        int rand_int1 = getRandom(0, 22);

        // Each branch applies one image to the three views in the same order and then stores its
        // index. Reordering or inserting branches changes which image a saved index corresponds
        // to.
        if(rand_int1==0){
            wearableDrawerLayout.setBackgroundResource(R.mipmap.bcf);
            wearableDrawerViewD.setBackgroundResource(R.mipmap.bcf);
            wearableDrawerViewT.setBackgroundResource(R.mipmap.bcf);
            // The index goes into the editor, and commit saves it before the handler returns.
            settingDataConfig.editor.putInt("mybg",rand_int1);
            settingDataConfig.editor.commit();
        }
        else if(rand_int1==1){
            wearableDrawerLayout.setBackgroundResource(R.mipmap.bgb);
            wearableDrawerViewD.setBackgroundResource(R.mipmap.bgb);
            wearableDrawerViewT.setBackgroundResource(R.mipmap.bgb);
            settingDataConfig.editor.putInt("mybg",rand_int1);
            settingDataConfig.editor.commit();
        }
        else if(rand_int1==2){
            // Index 2 uses bgb, the same image as index 1, so two different stored values show the
            // same background.
            wearableDrawerLayout.setBackgroundResource(R.mipmap.bgb);
            wearableDrawerViewD.setBackgroundResource(R.mipmap.bgb);
            wearableDrawerViewT.setBackgroundResource(R.mipmap.bgb);
            settingDataConfig.editor.putInt("mybg",rand_int1);
            settingDataConfig.editor.commit();
        }
        else if(rand_int1==3){
            wearableDrawerLayout.setBackgroundResource(R.mipmap.bgc);
            wearableDrawerViewD.setBackgroundResource(R.mipmap.bgc);
            wearableDrawerViewT.setBackgroundResource(R.mipmap.bgc);
            settingDataConfig.editor.putInt("mybg",rand_int1);
            settingDataConfig.editor.commit();
        }
        else if(rand_int1==4){
            wearableDrawerLayout.setBackgroundResource(R.mipmap.bgd);
            wearableDrawerViewD.setBackgroundResource(R.mipmap.bgd);
            wearableDrawerViewT.setBackgroundResource(R.mipmap.bgd);
            settingDataConfig.editor.putInt("mybg",rand_int1);
            settingDataConfig.editor.commit();
        }
        else if(rand_int1==5){
            wearableDrawerLayout.setBackgroundResource(R.mipmap.bce);
            wearableDrawerViewD.setBackgroundResource(R.mipmap.bce);
            wearableDrawerViewT.setBackgroundResource(R.mipmap.bce);
            settingDataConfig.editor.putInt("mybg",rand_int1);
            settingDataConfig.editor.commit();
        }
        else if(rand_int1==6){
            // Index 6 uses bg_ee, the same image the final else applies for index 21.
            wearableDrawerLayout.setBackgroundResource(R.mipmap.bg_ee);
            wearableDrawerViewD.setBackgroundResource(R.mipmap.bg_ee);
            wearableDrawerViewT.setBackgroundResource(R.mipmap.bg_ee);
            settingDataConfig.editor.putInt("mybg",rand_int1);
            settingDataConfig.editor.commit();
        }
        else if(rand_int1==7){
            wearableDrawerLayout.setBackgroundResource(R.mipmap.bcg);
            wearableDrawerViewD.setBackgroundResource(R.mipmap.bcg);
            wearableDrawerViewT.setBackgroundResource(R.mipmap.bcg);
            settingDataConfig.editor.putInt("mybg",rand_int1);
            settingDataConfig.editor.commit();
        }
        else if(rand_int1==8){
            wearableDrawerLayout.setBackgroundResource(R.mipmap.bch);
            wearableDrawerViewD.setBackgroundResource(R.mipmap.bch);
            wearableDrawerViewT.setBackgroundResource(R.mipmap.bch);
            settingDataConfig.editor.putInt("mybg",rand_int1);
            settingDataConfig.editor.commit();
        }
        else if(rand_int1==9){
            wearableDrawerLayout.setBackgroundResource(R.mipmap.bci);
            wearableDrawerViewD.setBackgroundResource(R.mipmap.bci);
            wearableDrawerViewT.setBackgroundResource(R.mipmap.bci);
            settingDataConfig.editor.putInt("mybg",rand_int1);
            settingDataConfig.editor.commit();
        }
        else if(rand_int1==10){
            wearableDrawerLayout.setBackgroundResource(R.mipmap.bck);
            wearableDrawerViewD.setBackgroundResource(R.mipmap.bck);
            wearableDrawerViewT.setBackgroundResource(R.mipmap.bck);
            settingDataConfig.editor.putInt("mybg",rand_int1);
            settingDataConfig.editor.commit();
        }
        else if(rand_int1==11){
            wearableDrawerLayout.setBackgroundResource(R.mipmap.bcj);
            wearableDrawerViewD.setBackgroundResource(R.mipmap.bcj);
            wearableDrawerViewT.setBackgroundResource(R.mipmap.bcj);
            settingDataConfig.editor.putInt("mybg",rand_int1);
            settingDataConfig.editor.commit();
        }
        else if(rand_int1==12){
            // From here the image names switch to the bg_ prefix, and the index order no longer
            // follows the image names alphabetically.
            wearableDrawerLayout.setBackgroundResource(R.mipmap.bg_aa);
            wearableDrawerViewD.setBackgroundResource(R.mipmap.bg_aa);
            wearableDrawerViewT.setBackgroundResource(R.mipmap.bg_aa);
            settingDataConfig.editor.putInt("mybg",rand_int1);
            settingDataConfig.editor.commit();
        }
        else  if(rand_int1==13){
            wearableDrawerLayout.setBackgroundResource(R.mipmap.bg_bb);
            wearableDrawerViewD.setBackgroundResource(R.mipmap.bg_bb);
            wearableDrawerViewT.setBackgroundResource(R.mipmap.bg_bb);
            settingDataConfig.editor.putInt("mybg",rand_int1);
            settingDataConfig.editor.commit();
        }
        else  if(rand_int1==14){
            // Index 14 uses bcj again, the same image as index 11.
            wearableDrawerLayout.setBackgroundResource(R.mipmap.bcj);
            wearableDrawerViewD.setBackgroundResource(R.mipmap.bcj);
            wearableDrawerViewT.setBackgroundResource(R.mipmap.bcj);
            settingDataConfig.editor.putInt("mybg",rand_int1);
            settingDataConfig.editor.commit();
        }
        else if(rand_int1==15){
            wearableDrawerLayout.setBackgroundResource(R.mipmap.bg_dd);
            wearableDrawerViewD.setBackgroundResource(R.mipmap.bg_dd);
            wearableDrawerViewT.setBackgroundResource(R.mipmap.bg_dd);
            settingDataConfig.editor.putInt("mybg",rand_int1);
            settingDataConfig.editor.commit();
        }
        else  if(rand_int1==16){
            wearableDrawerLayout.setBackgroundResource(R.mipmap.bg_ff);
            wearableDrawerViewD.setBackgroundResource(R.mipmap.bg_ff);
            wearableDrawerViewT.setBackgroundResource(R.mipmap.bg_ff);
            settingDataConfig.editor.putInt("mybg",rand_int1);
            settingDataConfig.editor.commit();
        }
        else  if(rand_int1==17){
            wearableDrawerLayout.setBackgroundResource(R.mipmap.bg_gg);
            wearableDrawerViewD.setBackgroundResource(R.mipmap.bg_gg);
            wearableDrawerViewT.setBackgroundResource(R.mipmap.bg_gg);
            settingDataConfig.editor.putInt("mybg",rand_int1);
            settingDataConfig.editor.commit();
        }
        else  if(rand_int1==18){
            wearableDrawerLayout.setBackgroundResource(R.mipmap.bg_hh);
            wearableDrawerViewD.setBackgroundResource(R.mipmap.bg_hh);
            wearableDrawerViewT.setBackgroundResource(R.mipmap.bg_hh);
            settingDataConfig.editor.putInt("mybg",rand_int1);
            settingDataConfig.editor.commit();
        }
        else  if(rand_int1==19){
            // Index 19 uses bga, an image that no earlier branch uses.
            wearableDrawerLayout.setBackgroundResource(R.mipmap.bga);
            wearableDrawerViewD.setBackgroundResource(R.mipmap.bga);
            wearableDrawerViewT.setBackgroundResource(R.mipmap.bga);
            settingDataConfig.editor.putInt("mybg",rand_int1);
            settingDataConfig.editor.commit();
        }

        else  if(rand_int1==20){
            wearableDrawerLayout.setBackgroundResource(R.mipmap.bg_jj);
            wearableDrawerViewD.setBackgroundResource(R.mipmap.bg_jj);
            wearableDrawerViewT.setBackgroundResource(R.mipmap.bg_jj);
            settingDataConfig.editor.putInt("mybg",rand_int1);
            settingDataConfig.editor.commit();
        }
        else {
            wearableDrawerLayout.setBackgroundResource(R.mipmap.bg_ee);
            wearableDrawerViewD.setBackgroundResource(R.mipmap.bg_ee);
            wearableDrawerViewT.setBackgroundResource(R.mipmap.bg_ee);
            settingDataConfig.editor.putInt("mybg",rand_int1);
            settingDataConfig.editor.commit();
        }
    }

    /**
     * 获取随机数
     */
    private int getRandom(int min, int max) {
        Random random = new Random();
        // nextInt(max) already lies in 0 to max-1, and with min 0 the modulo by max+1 never
        // changes it. For max 22 the result is 0 to 21, never 22.
        int s = random.nextInt(max) % (max - min + 1) + min;
        return s;
    }
}
