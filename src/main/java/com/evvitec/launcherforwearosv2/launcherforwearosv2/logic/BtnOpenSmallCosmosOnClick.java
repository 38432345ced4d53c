/*
 * Click handler that starts another app's main activity by explicit component. The intent is built
 * outside the try, so only startActivity failures reach the not-installed toast.
 */
package com.evvitec.launcherforwearosv2.launcherforwearosv2.logic;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

public class BtnOpenSmallCosmosOnClick implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClassName("com.evvitec.cosmosnew", "com.evvitec.cosmosnew.MainActivity");
        try{
            view.getContext().startActivity(intent);
        }catch (Exception e){
            Toast.makeText(view.getContext(),"您未安装腕上小宇宙，无法启用此快捷键",Toast.LENGTH_SHORT).show();
        }
    }
}
