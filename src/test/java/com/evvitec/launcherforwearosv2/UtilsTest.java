/*
 * Checks four small helpers in one test: two string-to-number converters that fall back to their
 * default, an app-state switch whose command lands in the SU_LOG file, a process kill by pid, and
 * a static starter that opens an activity from the application context.
 */
package com.evvitec.launcherforwearosv2;

import static com.evvitec.launcherforwearosv2.Watch.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evvitec.launcherforwearosv2.launcherforwearosv2.utils.AppExecer;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.utils.MemoryUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

/** U1: the utilities nothing calls yet. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void convertersFallBackToTheDefaultAndHelpersDoWhatTheySay() throws Exception {
        // "1e3" parses in exponent form as 1000, so the default 0 is not used.
        assertEquals(1000f, ConvertUtil.convertToFloat("1e3", 0f), 0f);
        assertEquals(2.5, ConvertUtil.convertToDouble("x", 2.5), 0);
        assertEquals(7, ConvertUtil.convertToInt(null, 7));
        // "1.5" is not an integer, so this converter returns its default 0.
        assertEquals(0, com.evvitec.launcherforwearosv2.launcherforwearosv2.utils.ConvertUtil.convertToInt("1.5", 0));
        assertEquals(0.5f, com.evvitec.launcherforwearosv2.launcherforwearosv2.utils.ConvertUtil.convertToFloat("0.5", 1f), 0f);

        // SU_LOG must be set, or Paths.get fails on null; deleting the file first leaves only this
        // call's command in it.
        Path log = Paths.get(System.getenv("SU_LOG"));
        Files.deleteIfExists(log);
        new AppExecer().setAppState("com.example.clock", true);
        assertEquals("pm enable com.example.clock\n", new String(Files.readAllBytes(log), StandardCharsets.UTF_8));

        // A real 30-second sleep is started, so the 5-second wait passes only if the kill ended
        // it.
        Process sleep = new ProcessBuilder("sleep", "30").start();
        MemoryUtils.killProcessByAdbShell((int) sleep.pid());
        assertTrue(sleep.waitFor(5, TimeUnit.SECONDS));

        MyWatchFace.startUserActivity(app(), FontActivity.class);
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals(FontActivity.class.getName(), started.getComponent().getClassName());
        // Starting from the application context needs the new-task flag, so the mask checks that
        // bit.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
