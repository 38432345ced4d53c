package com.evvitec.launcherforwearosv2;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvitec.launcherforwearosv2.launcherforwearosv2.activity.MainActivity;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.entity.WatchAppItemEntity;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.utils.AppUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What the tests share: the watch's state (serial, permissions, installed apps, preferences) and
 * ways to reach the app's views.
 */
public final class Watch {
    public static final String LISTED_SERIAL = "239a3180";
    public static final String WEAR_HOME = "com.google.android.clockwork.home2.activity.HomeActivity2";

    private Watch() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static SharedPreferences prefs(String name) {
        return app().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The device's serial is readable (the permissions the app asks for are granted) and is this one. */
    public static void serial(String serial) {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        ShadowBuild.setSerial(serial);
    }

    /** The battery reports this level, in percent. */
    public static void battery(int level) {
        BatteryManager manager = (BatteryManager) app().getSystemService(Context.BATTERY_SERVICE);
        shadowOf(manager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, level);
    }

    public static Intent homeIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .setClassName(app(), MainActivity.class.getName());
    }

    /** The launcher on a listed device whose user accepted the privacy terms and update notes. */
    public static MainActivity startLauncher() {
        serial(LISTED_SERIAL);
        prefs("appConfig").edit().putString("IsYinsi", "no")
                .putString("IsUpdate", AppUtils.getVerName(app())).commit();
        return Robolectric.buildActivity(MainActivity.class, homeIntent()).setup().get();
    }

    /**
     * Delivers a broadcast as Android does to the receivers that a component registered: with that
     * component as their context (under Robolectric they would get the application's).
     */
    public static void broadcast(Context component, Intent intent) {
        for (ShadowApplication.Wrapper receiver : shadowOf(app()).getRegisteredReceivers()) {
            if (receiver.intentFilter.match(app().getContentResolver(), intent, false, "test") > 0) {
                receiver.broadcastReceiver.onReceive(component, intent);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws a second of frames, as the screen does: what settles while drawing (the drawers) settles. */
    public static void frames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    /** Installs an app with one launcher activity. */
    public static ComponentName installApp(String packageName, String label) {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app().getPackageManager()).installPackage(info);
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(component, filter);
        return component;
    }

    /** The apps the grid shows, in its order. */
    public static List<String> gridLabels(ViewGroup grid) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            Object entry = grid.getChildAt(i).findViewById(R.id.item_round).getTag();
            labels.add(((WatchAppItemEntity) entry).appName.toString());
        }
        return labels;
    }

    /** The resource a view's background was loaded from. */
    public static int backgroundRes(View view) {
        Drawable background = view.getBackground();
        return shadowOf(background).getCreatedFromResId();
    }

    /** Clicks the view showing the text. */
    public static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        view.performClick();
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
