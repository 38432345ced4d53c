/*
 * Launches a fixed activity of another package by explicit class name when clicked, and shows a
 * short toast instead if starting it throws.
 */
package com.evvitec.launcherforwearosv2.launcherforwearosv2.logic;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

public class BtnOpenAliPayOnClick implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent();
            intent.setClassName("com.eg.android.AlipayGphone", "com.alipay.watch.ui.MainActivity");
            view.getContext().startActivity(intent);
        } catch (Exception e) {
            // Any exception lands here, including ActivityNotFoundException when that package or
            // activity is not installed.
            Toast.makeText(view.getContext(),"您未安装手表支付宝，无法启用此快捷键",Toast.LENGTH_SHORT).show();
        }
    }
}
