/*
 * Drives the launcher's drawers, battery and storage rings, theme and background buttons, memory
 * ball, shortcut buttons and image picker through Robolectric. Each test checks drawn pixels,
 * saved preferences or the intents the activity starts. Native graphics mode makes drawing real,
 * so a pixel read back reflects what was painted. Battery and storage are set before the launcher
 * starts. The appConfig preferences are shared state: tests read mycolor, mybg and merory after
 * clicks. Some tests write mybg and then build a second MainActivity from Watch.homeIntent to
 * check what a restart shows.
 */
package com.evvitec.launcherforwearosv2;

import static com.evvitec.launcherforwearosv2.Watch.app;
import static com.evvitec.launcherforwearosv2.Watch.battery;
import static com.evvitec.launcherforwearosv2.Watch.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.support.wearable.watchface.WatchFaceService;
import android.view.View;

import androidx.wear.widget.drawer.WearableDrawerView;

import com.evvitec.launcherforwearosv2.launcherforwearosv2.activity.MainActivity;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.activity.SettingActivity;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.viewmanager.WaveProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherDrawerTest {
    /**
     * The fourteen theme colours. L7 checks only that the string saved under mycolor is one of
     * them.
     */
    private static final List<String> THEMES = Arrays.asList("#6495ED", "#262626", "#DA70D6", "#EE9A00",
            "#FFFFFF", "#DC143C", "#3CB371", "#FF7F24", "#000000", "#FF6A6A", "#E0EEE0", "#CDB79E", "#104E8B", "#8B2500");

    /**
     * Registers the external storage directory as 100 blocks, with availableOf100 of them both
     * free and available, so the argument reads as a percentage. For example, storage(50) means
     * half the storage is free.
     */
    private static void storage(int availableOf100) {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, availableOf100, availableOf100);
    }

    /** The ring's colour at an angle, in degrees clockwise from 12 o'clock, once it has moved. */
    private static int ringAt(MainActivity activity, int id, double degrees) {
        // Three seconds of main-looper time let the ring's animation reach its final sweep before
        // the ring is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View ring = activity.findViewById(id);
        Bitmap drawn = Bitmap.createBitmap(ring.getWidth(), ring.getHeight(), Bitmap.Config.ARGB_8888);
        ring.draw(new Canvas(drawn));
        // Samples on a circle 7/16 of the width from the centre, which lies inside the stroke. For
        // a 160-pixel view the radius is 80 - 10 = 70.
        double radius = ring.getWidth() / 2.0 - ring.getWidth() / 16.0;
        double angle = Math.toRadians(degrees);
        // Angles run clockwise from 12 o'clock: x grows with sin and y shrinks with cos. On that
        // 160-pixel view, 90 degrees lands at (150, 80).
        return drawn.getPixel((int) (ring.getWidth() / 2.0 + radius * Math.sin(angle)),
                (int) (ring.getHeight() / 2.0 - radius * Math.cos(angle)));
    }

    @Test
    public void L6_openingTheDrawerShowsBatteryAndStorageRings() {
        battery(73);
        storage(50);
        MainActivity activity = Watch.startLauncher();

        ((WearableDrawerView) activity.findViewById(R.id.wearableDrawerViewT)).getController().openDrawer();
        Watch.frames(activity);

        // At 73 the battery arc is expected to end near 0.73 × 360 ≈ 263 degrees. So 255 lies on
        // the green arc and 275 lies past it.
        assertEquals(Color.parseColor("#3CB371"), ringAt(activity, R.id.devicePower, 255));
        assertNotEquals(Color.parseColor("#3CB371"), ringAt(activity, R.id.devicePower, 275));
        // With half the storage free the arc ends at 180 degrees. So 170 is inside the orange arc
        // and 190 is outside it.
        assertEquals(Color.parseColor("#FF8C00"), ringAt(activity, R.id.deviceStorage, 170));
        assertNotEquals(Color.parseColor("#FF8C00"), ringAt(activity, R.id.deviceStorage, 190));
    }

    @Test
    public void ringColourBands() {
        storage(10);
        MainActivity activity = Watch.startLauncher();
        // Battery levels on each side of a boundary: 50 is green, 49 and 20 are orange, and 19 is
        // red.
        int[][] bands = {{50, Color.parseColor("#3CB371")}, {49, Color.parseColor("#FF8C00")},
                {20, Color.parseColor("#FF8C00")}, {19, Color.parseColor("#FF0000")}};
        for (int[] band : bands) {
            battery(band[0]);
            // Each sample is preceded by a click on the ring, after the new level is set. Sampling
            // at 5 degrees hits the start of any non-empty arc.
            activity.findViewById(R.id.devicePower).performClick();
            assertEquals("battery " + band[0], band[1], ringAt(activity, R.id.devicePower, 5));
        }
        // With 10 of 100 blocks free the storage ring is orange. At 9 it turns red, so 10 is the
        // lowest orange value.
        assertEquals(Color.parseColor("#FF8C00"), ringAt(activity, R.id.deviceStorage, 5));
        storage(9);
        activity.findViewById(R.id.deviceStorage).performClick();
        assertEquals(Color.parseColor("#FF0000"), ringAt(activity, R.id.deviceStorage, 5));
    }

    @Test
    public void L7_themeColourOnLayoutDrawersAndGridIsUsedAtTheNextStart() {
        MainActivity activity = Watch.startLauncher();
        // One click picks a theme. The main layout's colour then serves as the reference for every
        // other check.
        activity.findViewById(R.id.btnChangeTheme).performClick();

        int colour = ((ColorDrawable) activity.findViewById(R.id.main_layout).getBackground()).getColor();
        // Both drawers and the app grid must carry the same colour as the main layout.
        for (int id : new int[]{R.id.wearableDrawerViewD, R.id.wearableDrawerViewT, R.id.my_list}) {
            assertEquals(colour, ((ColorDrawable) activity.findViewById(id).getBackground()).getColor());
        }
        String saved = prefs("appConfig").getString("mycolor", null);
        assertTrue(THEMES.contains(saved));
        assertEquals(Color.parseColor(saved), colour);

        // With mybg at 21, the restarted activity is expected to show the saved colour instead of
        // an image. Only indices 0 to 20 map to images in the test below.
        prefs("appConfig").edit().putInt("mybg", 21).commit();
        MainActivity next = Robolectric.buildActivity(MainActivity.class, Watch.homeIntent()).setup().get();
        assertEquals(colour, ((ColorDrawable) next.findViewById(R.id.main_layout).getBackground()).getColor());
    }

    @Test
    public void L8_backgroundImageIsSavedAndShownAtTheNextStart() {
        MainActivity activity = Watch.startLauncher();
        View button = activity.findViewById(R.id.btnSetBg);
        // Clicks until the saved index differs from 21, since only indices below 21 map to images.
        // The loop has no bound if every click stores 21.
        do {
            button.performClick();
        } while (prefs("appConfig").getInt("mybg", -1) == 21);

        int image = Watch.backgroundRes(activity.findViewById(R.id.main_layout));
        assertEquals(image, Watch.backgroundRes(activity.findViewById(R.id.wearableDrawerViewD)));
        assertEquals(image, Watch.backgroundRes(activity.findViewById(R.id.wearableDrawerViewT)));
        // Once an image is behind it, the grid's own background is fully transparent (colour 0).
        assertEquals(0, ((ColorDrawable) activity.findViewById(R.id.my_list).getBackground()).getColor());

        // A fresh activity reads mybg at start and must show the same image resource.
        MainActivity next = Robolectric.buildActivity(MainActivity.class, Watch.homeIntent()).setup().get();
        assertEquals(image, Watch.backgroundRes(next.findViewById(R.id.main_layout)));
    }

    /** Launcher start, Home key, background button and watch-face tap agree on what "mybg" shows. */
    @Test
    public void backgroundIndexMeansOneImageForEveryReader() {
        prefs("IsTongbu").edit().putInt("0", 1).commit();
        prefs("IsBg").edit().putInt("0", 1).commit();
        // images[i] records the resource shown at launcher start for index i. The button pass and
        // the watch-face pass are both checked against it.
        int[] images = new int[21];
        MainActivity activity = null;
        for (int index = 0; index < 21; index++) {
            prefs("appConfig").edit().putInt("mybg", index).commit();
            activity = Watch.startLauncher();
            View layout = activity.findViewById(R.id.main_layout);
            images[index] = Watch.backgroundRes(layout);
            // Painting the layout red first proves that the ACTION_CLOSE_SYSTEM_DIALOGS broadcast
            // reapplies the image, rather than leaving the layout as it was.
            layout.setBackgroundColor(Color.RED);
            Watch.broadcast(activity, new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            assertEquals("Home key, index " + index, images[index], Watch.backgroundRes(layout));
        }

        Set<Integer> seen = new HashSet<>();
        // Clicks until every index from 0 to 20 has been stored at least once, skipping values of
        // 21 or more. The loop has no bound if some index never comes up.
        while (seen.size() < 21) {
            activity.findViewById(R.id.btnSetBg).performClick();
            int index = prefs("appConfig").getInt("mybg", -1);
            if (index < 21) {
                seen.add(index);
                assertEquals("button, index " + index, images[index],
                        Watch.backgroundRes(activity.findViewById(R.id.main_layout)));
            }
        }

        // The watch face reads the same mybg preference and draws into a 454x454 bitmap through
        // BitmapSurfaceHolder.
        CanvasWatchFaceService face = Robolectric.buildService(MyWatchFace.class).create().get();
        CanvasWatchFaceService.Engine engine = face.onCreateEngine();
        BitmapSurfaceHolder screen = new BitmapSurfaceHolder(454, 454);
        engine.onCreate(screen);
        engine.onSurfaceChanged(screen, 0, 454, 454);
        seen.clear();
        while (seen.size() < 21) {
            // Each tap at (100, 100) may store a new index. The face's pixel at (5, 5) is compared
            // with the top-left pixel of the image decoded from the resource recorded for that
            // index.
            engine.onTapCommand(WatchFaceService.TAP_TYPE_TAP, 100, 100, 0);
            int index = prefs("appConfig").getInt("mybg", -1);
            if (index < 21) {
                seen.add(index);
                int colour = BitmapFactory.decodeResource(app().getResources(), images[index]).getPixel(0, 0);
                assertEquals("watch face, index " + index, colour, screen.bitmap.getPixel(5, 5));
            }
        }
    }

    @Test
    public void L9_memoryBallKillsBackgroundProcessesAndShowsUsedMemory() {
        ActivityManager manager = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        // One fake running process gives the memory ball something to kill.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = "com.example.heavy";
        shadowOf(manager).setProcesses(Arrays.asList(process));
        long total = com.evvitec.launcherforwearosv2.launcherforwearosv2.utils.MemoryUtils.getTotalRam1(app());
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // getTotalRam1 is treated as megabytes: a quarter of it, shifted left by 20 bits, becomes
        // bytes. That leaves 25% available and 75% used.
        memory.availMem = (total / 4) << 20;
        shadowOf(manager).setMemoryInfo(memory);
        MainActivity activity = Watch.startLauncher();
        WaveProgress ball = activity.findViewById(R.id.btnWaveProgressBar);

        ball.performClick();
        // One second after the click, the wave value has dropped to 0 and no background package
        // has been killed yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, (float) ReflectionHelpers.getField(ball, "mValue"), 0f);
        assertNull(shadowOf(manager).getBackgroundPackage());
        // Three more seconds let the delayed work kill the process, show the toast and refill the
        // wave to the used figure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals("com.example.heavy", shadowOf(manager).getBackgroundPackage());
        // The expected text is built with the same float arithmetic, so the number formats exactly
        // as the toast's does.
        assertEquals("释放内存：-15.0%\n约为：" + -15f * total / 100f + " M", ShadowToast.getTextOfLatestToast());
        assertEquals(75f, (float) ReflectionHelpers.getField(ball, "mValue"), 0f);
        // merory keeps the last used-memory percentage as a string.
        assertEquals("75.0", prefs("appConfig").getString("merory", null));

        // A second click soon after is expected to report that there is nothing to release.
        ball.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("没有可释放的内存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void L10_shortcutsOpenSettingsOrTheirAppOrSayItIsMissing() {
        // The only shortcut target that is installed. The apps for the three other shortcut
        // buttons stay absent.
        ComponentName qq = new ComponentName("com.tencent.qqlite", "com.tencent.mobileqq.activity.SplashActivity");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(qq);
        for (String action : new String[]{Settings.ACTION_BLUETOOTH_SETTINGS, Settings.ACTION_WIFI_SETTINGS,
                Settings.ACTION_SETTINGS, Settings.ACTION_DATA_ROAMING_SETTINGS}) {
            // Empty ResolveInfo entries make the four settings intents resolvable.
            shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(action), new android.content.pm.ResolveInfo());
        }
        MainActivity activity = Watch.startLauncher();
        // checkActivities(true) makes startActivity throw for any intent that nothing resolves. So
        // every intent started below must have been registered above.
        shadowOf(app()).checkActivities(true);

        int[] settings = {R.id.btnBluetooth, R.id.btnWifi, R.id.btnSysSetting, R.id.btnMobileNet};
        String[] actions = {Settings.ACTION_BLUETOOTH_SETTINGS, Settings.ACTION_WIFI_SETTINGS,
                Settings.ACTION_SETTINGS, Settings.ACTION_DATA_ROAMING_SETTINGS};
        // Buttons and actions pair by position in the two arrays.
        for (int i = 0; i < settings.length; i++) {
            activity.findViewById(settings[i]).performClick();
            assertEquals(actions[i], shadowOf(activity).getNextStartedActivity().getAction());
        }

        activity.findViewById(R.id.btnQQ).performClick();
        assertEquals(qq, shadowOf(activity).getNextStartedActivity().getComponent());
        int[] missing = {R.id.btnAliPay, R.id.btnOpenFileManager, R.id.btnOpenSmallCosmos};
        String[] names = {"手表支付宝", "腕上文件管理器", "腕上小宇宙"};
        // Each missing app shows a toast that names it and starts nothing.
        for (int i = 0; i < missing.length; i++) {
            activity.findViewById(missing[i]).performClick();
            assertEquals("您未安装" + names[i] + "，无法启用此快捷键", ShadowToast.getTextOfLatestToast());
        }
        // Earlier starts were already taken off the queue, so a null here proves none of the
        // missing-app clicks started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void L11_settingsButtonsOpenLauncherAndWatchFaceSettings() {
        MainActivity activity = Watch.startLauncher();
        activity.findViewById(R.id.btnStting).performClick();
        assertEquals(new ComponentName(app(), SettingActivity.class),
                shadowOf(activity).getNextStartedActivity().getComponent());
        // The watch-face settings button opens the SettingActivity in the base package, a
        // different class from the launcher's own.
        activity.findViewById(R.id.btnFaceSetting).performClick();
        assertEquals(new ComponentName(app(), com.evvitec.launcherforwearosv2.SettingActivity.class),
                shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void L18_imagePickerOpensForOneImage() {
        MainActivity activity = Watch.startLauncher();
        // startMatisse is called directly. Its request must be a single-image GET_CONTENT with
        // request code 0.
        activity.startMatisse();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick =
                shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(0, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // The default of true would come back if the extra were absent, so false proves it was set
        // to false.
        assertEquals(false, pick.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));
    }
}
