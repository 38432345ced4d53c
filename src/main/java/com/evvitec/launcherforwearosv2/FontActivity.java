/*
 * Lets the user pick one of three bundled Chinese typefaces, with each option drawn in its own
 * font and the saved choice highlighted in green on open. A tap recolours all three labels so only
 * the tapped one is highlighted, then SetType saves its index 0, 1 or 2 under key "0". The
 * highlight on open is read from the "FontType" preferences, while saves go through
 * SettingDataConfig's editor once initializationData has run with the tapped view.
 */
package com.evvitec.launcherforwearosv2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evvitec.launcherforwearosv2.config.SettingDataConfig;

public class FontActivity extends AppCompatActivity {
    private TextView textView1;
    private TextView textView2;
    private TextView textView3;
    SettingDataConfig settingDataConfig = new SettingDataConfig();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font);
        // Each createFromAsset call needs the named .ttf file in the app's assets folder.
        Typeface lishu = Typeface.createFromAsset(getAssets(), "隶书.ttf");
        Typeface huawen = Typeface.createFromAsset(getAssets(), "华文行楷.ttf");
        Typeface fangzheng = Typeface.createFromAsset(getAssets(), "方正粗圆.ttf");

        // Label order must match the typeface order below and the saved indices 0 to 2.
        String[] fontNames = {"隶书", "华文行楷", "方正粗圆"};

        textView1 = findViewById(R.id.textView1);
        textView2 = findViewById(R.id.textView2);
        textView3 = findViewById(R.id.textView3);
        textView1.setText(fontNames[0]);
        textView2.setText(fontNames[1]);
        textView3.setText(fontNames[2]);

        textView1.setTextSize(30);
        textView2.setTextSize(30);
        textView3.setTextSize(30);

        //设置文字颜色
        textView1.setTextColor(Color.WHITE);
        textView2.setTextColor(Color.WHITE);
        textView3.setTextColor(Color.WHITE);

        //导入中方的三个字体
        textView1.setTypeface(lishu);
        textView2.setTypeface(huawen);
        textView3.setTypeface(fangzheng);


        //读取已保存的字体并高亮，默认第一个
        SharedPreferences sp = getSharedPreferences("FontType", Context.MODE_PRIVATE);
        // A missing entry yields 0, so the first font is highlighted by default; any value outside
        // 0 to 2 leaves every label white.
        int initial = sp.getInt("0", 0);
        if (initial == 0) {
            textView1.setTextColor(Color.parseColor("#3CB371"));
        } else if (initial == 1) {
            textView2.setTextColor(Color.parseColor("#3CB371"));
        } else if (initial == 2) {
            textView3.setTextColor(Color.parseColor("#3CB371"));
        }


        //TextView1
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three colours are set on each tap so that exactly one label stays
                // highlighted.
                textView1.setTextColor(Color.parseColor("#3CB371"));
                textView2.setTextColor(Color.WHITE);
                textView3.setTextColor(Color.WHITE);
                SetType(v, "0", 0);
            }
        });

        //TextView2
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView1.setTextColor(Color.WHITE);
                textView2.setTextColor(Color.parseColor("#3CB371"));
                textView3.setTextColor(Color.WHITE);
                SetType(v, "0", 1);
            }
        });

        //TextView3
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView1.setTextColor(Color.WHITE);
                textView2.setTextColor(Color.WHITE);
                textView3.setTextColor(Color.parseColor("#3CB371"));
                SetType(v, "0", 2);
            }
        });
    }

    /**
     * initializationData runs before editor is used; every caller passes key "0" with the index of
     * the chosen font.
     */
    public void SetType(View V, String key, Integer type) {
        settingDataConfig.initializationData(V);
        settingDataConfig.editor.putInt(key, type);
        settingDataConfig.editor.commit();
    }
}
