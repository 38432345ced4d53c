/*
 * Settings screen that first asks for phone-state and camera permissions, then reads the device
 * serial and shows its options only when that serial appears in AppConfig.authorizationCode;
 * otherwise it shows a toast and finishes. The two checkboxes mirror integer flags stored under
 * key "0" in the "IsTongbu" and "IsBg" preference files. The flags are read once in onCreate and
 * rewritten by each box's change listener. Buttons open the font and about screens, clear the
 * "FontType" preferences, or relaunch MainActivity in a new task and kill the current process.
 */
package com.evvitec.launcherforwearosv2;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evvitec.launcherforwearosv2.config.AppConfig;
import com.evvitec.launcherforwearosv2.config.SettingDataConfig;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.activity.MainActivity;

public class SettingActivity extends AppCompatActivity {
    GestureDetector mGestureDetector;

    private static final int FLING_MIN_DISTANCE = 50;
    private static final int FLING_MIN_VELOCITY = 0;

    /**
     * startActivity must come before killProcess, since nothing after the kill runs; the launcher
     * then starts in a fresh process.
     */
    public void BtnReStartLauncher() {
        Intent i = new Intent(this,MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestPermissions is asynchronous, so on a first launch READ_PHONE_STATE may not be
        // granted yet when the serial is read, and the device is treated as unauthorized until a
        // later launch.
        checkPermission();
        String seriesId = getAndroidOsSystemProperties();
        Log.d("seriesId===",seriesId);
        super.onCreate(savedInstanceState);

        // Only a serial that matches an entry in the list reaches the settings layout.
        if (isAuthorizedDevice(seriesId)) {
            setContentView(R.layout.activity_setting_face);

            View view = View.inflate(this, R.layout.activity_setting_face, null);
            setContentView(view);
            CheckBox checkBox = findViewById(R.id.xiping_setting);
            SharedPreferences Tsp = getSharedPreferences("IsTongbu", Context.MODE_PRIVATE);
            // Both flags default to 0 when the preference file or key does not exist yet.
            int Tselect = Tsp.getInt("0", 0);
            CheckBox checkBox2 = findViewById(R.id.picture_setting);
            SharedPreferences Bsp = getSharedPreferences("IsBg", Context.MODE_PRIVATE);
            int Bselect = Bsp.getInt("0", 0);
            // Sync on forces both boxes checked. This runs before any listener is attached, so
            // restoring state writes nothing back.
            if (Tselect == 1) {
                checkBox.setChecked(true);
                checkBox2.setChecked(true);
            }
            // Turning sync on also checks the wallpaper box, whose listener is attached before any
            // user tap and so also writes IsBg=1. Turning sync off leaves the wallpaper box
            // unchanged.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SharedPreferences.Editor editor = buttonView.getContext().getSharedPreferences("IsTongbu", Context.MODE_PRIVATE).edit();
                    if (isChecked) {
                        CharSequence text = "开启同步将自动勾选点击屏幕切换表盘壁纸，当腕上表盘更好壁纸时，腕上启动器会与其保持相同壁纸。";
                        int duration = Toast.LENGTH_LONG;
                        Toast toast = Toast.makeText(buttonView.getContext(), text, duration);
                        toast.show();
                        checkBox2.setChecked(true);
                        editor.putInt("0", 1);
                        // commit writes synchronously, so the flag is on disk before the handler
                        // returns.
                        editor.commit();
                    } else {
                        editor.putInt("0", 0);
                        editor.commit();
                    }
                }
            });
            // The wallpaper flag is restored on its own; when sync is 1 the box is already
            // checked.
            if (Bselect == 1) {

                checkBox2.setChecked(true);

            }
            checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SharedPreferences.Editor editor = buttonView.getContext().getSharedPreferences("IsBg", Context.MODE_PRIVATE).edit();
                    if (isChecked) {
                        editor.putInt("0", 1);
                        editor.commit();
                    } else {
                        editor.putInt("0", 0);
                        editor.commit();
                    }
                }
            });
        }else { //设备验证
            // No layout is set on this path; the activity closes right after the toast.
            Toast.makeText(this,"您暂无体验测试版权限",Toast.LENGTH_SHORT).show();
            finish();
        }

    }


    /**
     * Each comma-separated entry is trimmed and compared exactly. For example, serial "X1" matches
     * the entry " X1". The trailing comma adds no entry, because String.split drops trailing empty
     * strings, and a null or empty serial is rejected up front.
     */
    private boolean isAuthorizedDevice(String seriesId) {
        if (seriesId == null || seriesId.isEmpty()) {
            return false;
        }
        for (String code : AppConfig.authorizationCode.split(",")) {
            if (code.trim().equals(seriesId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Below Android O, Build.SERIAL is read directly. From O on, Build.getSerial is used, and only
     * once READ_PHONE_STATE is granted.
     */
    private String getAndroidOsSystemProperties() {

        String serial = "";
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            serial = Build.SERIAL;
        } else {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // Without READ_PHONE_STATE the serial can't be read
                return "";
            }
            serial = Build.getSerial();
        }
        return serial;
    }

    public void checkPermission() {
        String[] permissions = {Manifest.permission.READ_PHONE_STATE,Manifest.permission.CAMERA};
        int minSdkVersion = 0;
        try {
            // The variable holds the target SDK. If the lookup fails it stays 0, which makes the
            // method return early below.
            minSdkVersion = getPackageManager().getPackageInfo(getPackageName(), 0).applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // 6.0才用动态权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || minSdkVersion < Build.VERSION_CODES.M) {
            return;
        }
        // 检查该权限是否已经获取
        if (checkPermissionAllGranted(permissions)) {
            return ;
        }
        // 如果没有授予该权限，就去提示用户请求
        ActivityCompat.requestPermissions(this, permissions, 1);
    }


    /**
     * Returns false at the first permission not granted, and true for an empty array.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            // 只要有一个权限没有被授予, 则直接返回 false
            if (ContextCompat.checkSelfPermission(this, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Case 1 only logs when every permission was granted, then falls through to default, which
        // just breaks; nothing here re-reads the serial.
        switch (requestCode) {
            case 1:
                boolean isAllGranted = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        isAllGranted = false;
                        break;
                    }
                }
                if (isAllGranted) {
                    // 同意所有权限
                    Log.e("err", "权限都授权了");
                }
            default:
                break;
        }
    }

    public void BtnFaceColor(View view) {
        // Opens FontActivity on top of this screen.
        Intent intent = new Intent().setClass(SettingActivity.this,FontActivity.class);
        startActivity(intent);
    }

    public void BtnAppAbout(View view) {
        Intent intent = new Intent().setClass(SettingActivity.this,AboutAppActivity.class);
        startActivity(intent);
    }

    public void BtnReSettting(View view) {
        // initializationData only opens the "FontType" preferences; the separate editor below
        // clears them.
        SettingDataConfig data = new SettingDataConfig();
        data.initializationData(view);
        SharedPreferences.Editor editor = getSharedPreferences("FontType", Context.MODE_PRIVATE).edit();
        // clear plus commit removes every stored font setting at once.
        editor.clear();
        editor.commit();
        Toast.makeText(this,"已初始化",Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
