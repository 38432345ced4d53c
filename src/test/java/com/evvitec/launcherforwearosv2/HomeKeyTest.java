/*
 * Robolectric tests of how the launcher's MainActivity reacts to the Home key, the recent-apps
 * key, screen-off and ambient mode. Key presses arrive as ACTION_CLOSE_SYSTEM_DIALOGS broadcasts
 * with a reason extra. The main looper is advanced so delayed work and animations finish before
 * checks are made. Started activities are taken one at a time from the shadow's queue, so each
 * check consumes what the preceding press started.
 */
package com.evvitec.launcherforwearosv2;

import static com.evvitec.launcherforwearosv2.Watch.app;
import static com.evvitec.launcherforwearosv2.Watch.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.evvitec.launcherforwearosv2.launcherforwearosv2.activity.MainActivity;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.utils.FastOnclickChek;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeKeyTest {

    /**
     * The reason extra tells a Home press (homekey) apart from the recent-apps key (recentapps).
     */
    private static Intent systemDialogs(String reason) {
        return new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason);
    }

    /** Presses Home a second after the press before, and gives the launcher's timers their time. */
    private static void pressHome(MainActivity activity) {
        // Idling the main looper advances SystemClock as well, so 1100 ms clears FastOnclickChek's
        // 1000 ms window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Watch.broadcast(activity, systemDialogs("homekey"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    private static String nextStarted(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // null when nothing has been started since the last read.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void L13_homeKeyRestoresTheBackgroundReturnsFromAppsAndAlternatesShrinkAndGrow() {
        prefs("IsTongbu").edit().putInt("0", 1).commit();
        prefs("appConfig").edit().putInt("mybg", 5).commit();
        MainActivity activity = Watch.startLauncher();
        View layout = activity.findViewById(R.id.main_layout);
        View grid = activity.findViewById(R.id.my_list);
        layout.setBackgroundColor(Color.RED);
        // FastOnclickChek's timestamp is static and outlives each test, so it is set to now before
        // the first press.
        FastOnclickChek.isFastClick();

        // With appInfo stored, the press restores the bce mipmap background, starts Wear home and
        // removes appInfo.
        prefs("appConfig").edit().putString("appInfo", "com.example.clock").commit();
        pressHome(activity);
        assertEquals(R.mipmap.bce, Watch.backgroundRes(layout));
        assertEquals(Watch.WEAR_HOME, nextStarted(activity));
        assertNull(prefs("appConfig").getString("appInfo", null));

        // Later presses follow a set sequence: this one starts Wear home, the next starts nothing
        // and brings the grid back to full alpha, and the one after starts Wear home again.
        pressHome(activity);
        assertEquals(Watch.WEAR_HOME, nextStarted(activity));
        // The shrink and then the grow ran to their end on the UI thread, which clears them.
        assertNull(grid.getAnimation());
        // Alpha 0 makes it visible that the next press animates the grid back to 1.
        grid.setAlpha(0);
        pressHome(activity);
        assertNull(nextStarted(activity));
        assertEquals(1f, grid.getAlpha(), 0f);
        assertNull(grid.getAnimation());
        pressHome(activity);
        assertEquals(Watch.WEAR_HOME, nextStarted(activity));

        // The recent-apps reason produces a toast.
        Watch.broadcast(activity, systemDialogs("recentapps"));
        assertEquals("多任务键被监听", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homePressTooSoonAfterTheLastIsIgnored() {
        MainActivity activity = Watch.startLauncher();
        FastOnclickChek.isFastClick();
        pressHome(activity);
        assertEquals(Watch.WEAR_HOME, nextStarted(activity));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Watch.broadcast(activity, systemDialogs("homekey"));
        // Two broadcasts in immediate succession start nothing, and a properly spaced press
        // afterwards reaches Wear home again.
        Watch.broadcast(activity, systemDialogs("homekey"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(nextStarted(activity));
        pressHome(activity);
        assertEquals(Watch.WEAR_HOME, nextStarted(activity));
    }

    @Test
    public void L14_screenOffWithTheLauncherInFrontGoesToWearHome() {
        MainActivity activity = Watch.startLauncher();
        View grid = activity.findViewById(R.id.my_list);
        ActivityManager manager = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo other = new ActivityManager.RunningTaskInfo();
        other.topActivity = new ComponentName("com.example.clock", "com.example.clock.Main");
        // The shadow ActivityManager reports one running task, and its top activity decides
        // whether the launcher counts as in front.
        shadowOf(manager).setTasks(Arrays.asList(other));

        // With another app's activity in front, screen-off starts nothing and leaves the grid
        // visible.
        Watch.broadcast(activity, new Intent(Intent.ACTION_SCREEN_OFF));
        assertNull(nextStarted(activity));
        assertEquals(1f, grid.getAlpha(), 0f);

        // Once MainActivity is the top task, screen-off starts Wear home and hides the grid.
        other.topActivity = new ComponentName(app(), MainActivity.class);
        Watch.broadcast(activity, new Intent(Intent.ACTION_SCREEN_OFF));
        assertEquals(Watch.WEAR_HOME, nextStarted(activity));
        assertEquals(0f, grid.getAlpha(), 0f);
    }

    @Test
    public void L15_enteringAmbientGoesToWearHome() {
        MainActivity activity = Watch.startLauncher();
        // A null ambient-details bundle is enough to switch to Wear home.
        activity.onEnterAmbient(null);
        assertEquals(Watch.WEAR_HOME, nextStarted(activity));
    }
}
