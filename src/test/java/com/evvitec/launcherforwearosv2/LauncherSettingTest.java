/*
 * Checks the launcher's settings screen and its foreground service. SettingActivity entries are
 * clicked by label through Watch.click. Each resulting dialog is fetched after idling the main
 * looper. The service test starts the launcher first, then builds the service from the intent the
 * launcher sent.
 */
package com.evvitec.launcherforwearosv2;

import static com.evvitec.launcherforwearosv2.Watch.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;

import com.evvitec.launcherforwearosv2.launcherforwearosv2.activity.MainActivity;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.activity.SettingActivity;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.config.AppConfig;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.service.NotKillSeivice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class LauncherSettingTest {

    /**
     * Idles the main looper so pending work runs, then returns the most recent dialog. Callers
     * fetch it again for each new dialog.
     */
    private static AlertDialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void L16_settingsUninstallStopRestartAboutUpdateLogAndClose() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        Watch.click(activity, "卸载启动器");
        assertEquals(AppConfig.UL, shadowOf(dialog()).getMessage());
        // Confirming the uninstall dialog sends ACTION_DELETE for the launcher's own package.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent delete = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals(Uri.parse("package:com.evvitec.launcherforwearosv2"), delete.getData());

        // The SU_LOG environment variable must name a file. It is deleted first, so the check sees
        // only what the stop entry writes, which must begin with the pm disable command line.
        Path log = Paths.get(System.getenv("SU_LOG"));
        Files.deleteIfExists(log);
        Watch.click(activity, "停用启动器");
        assertTrue(new String(Files.readAllBytes(log), StandardCharsets.UTF_8)
                .startsWith("pm disable com.evvitec.launcherforwearosv2\n"));

        Watch.click(activity, "重启启动器");
        assertEquals(new ComponentName(app(), MainActivity.class),
                shadowOf(activity).getNextStartedActivity().getComponent());
        // Restart starts MainActivity and also kills the app's own process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        Watch.click(activity, "关于启动器");
        // Each dialog is dismissed with its positive button before the next entry is clicked.
        assertEquals(AppConfig.DL, shadowOf(dialog()).getTitle());
        assertEquals(AppConfig.yinsi, shadowOf(dialog()).getMessage());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Watch.click(activity, "更新日志");
        assertEquals(AppConfig.updateLogC, shadowOf(dialog()).getMessage());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Watch.click(activity, "关闭设置");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void L17_launcherKeepsItsServiceInTheForeground() {
        Watch.startLauncher();
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(new ComponentName(app(), NotKillSeivice.class), started.getComponent());

        // The service is built from the launcher's own intent. Creating it must put it in the
        // foreground with notification id 1, whose content intent opens MainActivity.
        NotKillSeivice service = Robolectric.buildService(NotKillSeivice.class, started).create().get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(new ComponentName(app(), MainActivity.class),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent());
    }
}
