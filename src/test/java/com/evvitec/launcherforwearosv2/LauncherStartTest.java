/*
 * Covers the first start of MainActivity from a home intent: stored screen size, the privacy
 * consent dialog and the update-notes dialog that follows acceptance. It also checks default
 * settings, receiver registration and what happens for a device serial that is not listed. Each
 * test sets the serial through Watch.serial before building the activity, and the later checks
 * read the dialogs and appConfig preferences left by setup.
 */
package com.evvitec.launcherforwearosv2;

import static com.evvitec.launcherforwearosv2.Watch.app;
import static com.evvitec.launcherforwearosv2.Watch.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.evvitec.launcherforwearosv2.launcherforwearosv2.activity.MainActivity;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.activity.SettingActivity;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.reciver.AppInstallOrRemoveReciver;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.reciver.InnerRecevier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {

    /**
     * Sets the serial to Watch.LISTED_SERIAL before building, so the start takes the normal path.
     */
    private MainActivity firstStart() {
        Watch.serial(Watch.LISTED_SERIAL);
        return Robolectric.buildActivity(MainActivity.class, Watch.homeIntent()).setup().get();
    }

    @Test
    public void L1_startStoresScreenSizeAndAsksForPrivacyConsent() {
        MainActivity activity = firstStart();

        // Width and height go to separate preference files, each keyed by its own name; 454 is the
        // test screen size.
        assertEquals(454, prefs("screenW").getInt("screenW", 0));
        assertEquals(454, prefs("screenH").getInt("screenH", 0));
        assertNotNull(activity.findViewById(R.id.main_layout));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("《隐私保护指引》", shadowOf(dialog).getTitle());
        assertEquals("同意协议", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        assertEquals("拒绝协议", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
    }

    @Test
    public void L2_acceptShowsUpdateNotesAndSetsUpTheLauncher() {
        Watch.installApp("com.example.zebra", "Zebra");
        Watch.installApp("com.example.apple", "Apple");
        MainActivity activity = firstStart();

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Accepting stores IsYinsi as "no" and then shows the 2.0 update dialog. Dismissing that
        // dialog stores IsUpdate as "2.0".
        assertEquals("no", prefs("appConfig").getString("IsYinsi", null));
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("2.0版本更新内容", shadowOf(update).getTitle());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2.0", prefs("appConfig").getString("IsUpdate", null));
        ViewGroup grid = activity.findViewById(R.id.my_list);
        // The apps were installed Zebra first, but the grid lists them in label order.
        assertEquals(Arrays.asList("Apple", "Zebra"), Watch.gridLabels(grid));
        // Defaults after setup: colour #000000, background R.mipmap.bcf and merory "60".
        assertEquals("#000000", prefs("appConfig").getString("mycolor", null));
        assertEquals(R.mipmap.bcf, Watch.backgroundRes(activity.findViewById(R.id.main_layout)));
        assertEquals("60", prefs("appConfig").getString("merory", null));
        List<Class<?>> receivers = new ArrayList<>();
        for (ShadowApplication.Wrapper wrapper : shadowOf(app()).getRegisteredReceivers()) {
            receivers.add(wrapper.broadcastReceiver.getClass());
        }
        // Each receiver must be registered exactly once; a duplicate registration would count as
        // 2.
        assertEquals(1, Collections.frequency(receivers, InnerRecevier.class));
        assertEquals(1, Collections.frequency(receivers, AppInstallOrRemoveReciver.class));
    }

    @Test
    public void L3_unlistedDeviceIsSentToSettings() {
        // An unlisted serial shows a toast and opens SettingActivity instead. Only the class name
        // is compared.
        Watch.serial("unlisted0");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, Watch.homeIntent()).setup().get();

        assertEquals("您未获得测试权限", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
    }
}
