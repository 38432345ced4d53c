/*
 * Click handler that launches another app's activity by its explicit package and class. If
 * starting it throws, for example when that app isn't installed, a short toast says the shortcut
 * is unavailable.
 */
package com.evvitec.launcherforwearosv2.launcherforwearosv2.logic;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

public class BtnOpenFileManangerOnClick implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        try{
            Intent intent = new Intent();
            intent.setClassName("com.evvitec.filemanagerforwearosv1", "com.evvitec.filemanagerforwearosv1.MainActivity");
            view.getContext().startActivity(intent);
        }catch (Exception e){
            Toast.makeText(view.getContext(),"您未安装腕上文件管理器，无法启用此快捷键",Toast.LENGTH_SHORT).show();
        }
    }
}
