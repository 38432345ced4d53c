/*
 * Click handler that resets the wave view to zero, waits three seconds, then measures memory
 * through MemoryUtils and reports the change in used percent. The previous used percent is read as
 * a string under "merory". If it equals the new value, a nothing-to-free toast appears. Otherwise,
 * the freed amount is shown, the wave is set to the new value, and that value is saved.
 */
package com.evvitec.launcherforwearosv2.launcherforwearosv2.logic;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import com.evvitec.launcherforwearosv2.R;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.config.SettingDataConfig;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.utils.MemoryUtils;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.viewmanager.WaveProgress;

public class BtnWaveProgressBarOnClick implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        SettingDataConfig settingDataConfig=new SettingDataConfig();
        settingDataConfig.initializationData(view);
        View vRootView =view.getRootView();
        WaveProgress waveView=vRootView.findViewById(R.id.btnWaveProgressBar);
        // The wave is set again only in the else branch, so it stays at zero when nothing changed.
        waveView.setValue(0);
        // onTick is empty, so the timer only delays onFinish by 3000 ms.
        new CountDownTimer(3000, 1) {//参数1：倒计时的时间，参数2：时间间隔
            @Override
            //每过1毫秒调用一次
            public void onTick(long millisUntilFinished) {
            }
            @Override
            //倒计时结束调用该方法
            public void onFinish() {
                int availMem=(int)MemoryUtils.cleanMemory1(vRootView.getContext());//可用内存
                int totalMem=(int)MemoryUtils.getTotalRam1(vRootView.getContext());//总物理内存
                // Example: 512 available of 2048 total gives 25 percent free, so usedPercent is 75.
                double availPercent = (double) availMem  / totalMem * 100;//剩余可用内存百分比
                double usedPercent=100-availPercent;
                String lastUsedPercent=settingDataConfig.sharedPreferences.getString("merory",null);
                // The comparison is made in float, so values that differ only beyond float
                // precision count as unchanged.
                if(Float.parseFloat(lastUsedPercent)==(float)usedPercent){
                    Toast.makeText(vRootView.getContext(), "没有可释放的内存", Toast.LENGTH_SHORT).show();
                }else {
                    // 100 minus availPercent is the current used percent, so a saved value of 80
                    // and 75 now gives 5.
                    Float freedPercent=Float.parseFloat(lastUsedPercent)-(100-(float) availPercent);
                    // Each percent is a hundredth of the measured total; 5 percent of 2048 M reads
                    // as 102.4 M.
                    String message="释放内存："+freedPercent+"%\n"+"约为："+freedPercent*totalMem/100f+" M";
                    Toast.makeText(vRootView.getContext(), message, Toast.LENGTH_SHORT).show();
                    waveView.setValue((float) usedPercent);
                    // The double's string form is stored, and Float.parseFloat reads it back on
                    // the next click.
                    settingDataConfig.editor.putString("merory",""+usedPercent);
                    settingDataConfig.editor.commit();
                }
            }
        }.start();//启动倒计时
    }


}
