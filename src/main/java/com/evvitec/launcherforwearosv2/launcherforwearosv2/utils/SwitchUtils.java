package com.evvitec.launcherforwearosv2.launcherforwearosv2.utils;

import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.util.Log;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.SecureRandom;

public class SwitchUtils {



    private static final String TAG = "SwitchUtils类";

    /**
     * 开关ap，开启前先关闭wifi客户端
     * @param context
     * @param enable true:开启ap；false：关闭ap
     * @return 是否成功
     */
    public static boolean apSwitch(Context context, boolean enable) {
        boolean isSuccess = false;

        // The application context is used, so the WifiManager is not tied to the caller's
        // lifetime.
        WifiManager wi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        //开启ap时判断wifi功能是否开启
        if(enable && wi.isWifiEnabled()==true){
            //打开热点前最好关闭无线
            wi.setWifiEnabled(false);
        }

        //开关AP
        Method localMethod;
        try {
            // The hotspot uses a fixed SSID "ap" and a random 80-bit WPA2 passphrase, new on each
            // call, which the system's hotspot settings then show. The same kind of config is
            // passed when turning it off.
            WifiConfiguration wificonfiguration = new WifiConfiguration();
            wificonfiguration.SSID = "ap";
            wificonfiguration.preSharedKey = new BigInteger(80, new SecureRandom()).toString(32);
            wificonfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA2_PSK);

            // setWifiApEnabled is found by reflection. If it is missing or rejected, the exception
            // is printed and false is returned.
            localMethod =wi.getClass().getMethod("setWifiApEnabled", new Class[] { WifiConfiguration.class,Boolean.TYPE });
            isSuccess = (boolean) localMethod.invoke(wi, wificonfiguration, enable);

            Log.d(TAG,"开启是否成功:" + isSuccess);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    //wifi 开关/
    /**
     *
     * @param context
     * @param enable true:开启wifi；false：关闭wifi
     */
    public static void wifiSwitch(Context context, boolean enable) {
        WifiManager Wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (enable) {//打开wifi
            Wifi.setWifiEnabled(true);
        } else {
            //关闭wifi
            Wifi.setWifiEnabled(false);
        }
    }

    //蓝牙开关/
    public static void blueSwitch(boolean enable) {
        // getDefaultAdapter returns null on devices without Bluetooth, so the calls below throw
        // there.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (enable) {//打开蓝牙
            mBluetoothAdapter.enable();
        } else {
            //关闭蓝牙
            mBluetoothAdapter.disable();
        }
    }

    //调用此方法可以直接锁屏
    public static void ScreenOff(Context context) {
        DevicePolicyManager policyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // lockNow throws SecurityException unless this app is an active device admin with the
        // force-lock policy.
        policyManager.lockNow();
    }

    public static void ScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired. After the immediate
        // release, the normal screen timeout applies.
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
        //获取wake lock点亮屏幕后立即释放
        wakeLock.acquire();
        wakeLock.release();
    }
}
