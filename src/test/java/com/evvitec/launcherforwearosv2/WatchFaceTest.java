/*
 * Plays the watch-face host against MyWatchFace on a 454x454 bitmap screen and checks the text it
 * draws, how taps change the background shared with the launcher, and how often it redraws. show()
 * creates the service and engine and calls the host callbacks in order. The tests then read drawn
 * text from the legacy canvas's history or read real pixels under native graphics. Each test seeds
 * the preferences the face reads before calling show().
 */
package com.evvitec.launcherforwearosv2;

import static com.evvitec.launcherforwearosv2.Watch.app;
import static com.evvitec.launcherforwearosv2.Watch.battery;
import static com.evvitec.launcherforwearosv2.Watch.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.support.wearable.watchface.WatchFaceService;

import com.evvitec.launcherforwearosv2.launcherforwearosv2.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class WatchFaceTest {
    /**
     * Set by show(); invalidate draws onto its canvas and bitmap, and tests reset its frames count
     * to measure redraws.
     */
    private BitmapSurfaceHolder screen;
    private CanvasWatchFaceService face;

    /** The stand-in host shows the watch face on a 454x454 screen. */
    private CanvasWatchFaceService.Engine show() {
        // onCreate stores the holder before onSurfaceChanged, and visibility is set last so the
        // face starts visible, as the timer test needs.
        screen = new BitmapSurfaceHolder(454, 454);
        face = Robolectric.buildService(MyWatchFace.class).create().get();
        CanvasWatchFaceService.Engine engine = face.onCreateEngine();
        engine.onCreate(screen);
        engine.onSurfaceChanged(screen, 0, 454, 454);
        engine.onVisibilityChanged(true);
        return engine;
    }

    /** The texts of the last frame (legacy graphics records them), with the font of each. */
    static List<String> texts(BitmapSurfaceHolder screen, boolean withFont) {
        // The cast holds only under LEGACY graphics, which records drawn text; the NATIVE test
        // never calls this.
        ShadowLegacyCanvas canvas = (ShadowLegacyCanvas) Shadow.extract(screen.canvas);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
            ShadowCanvas.TextHistoryEvent event = canvas.getDrawnTextEvent(i);
            texts.add(withFont ? event.text + " " + shadowOf(event.paint.getTypeface()).getFontDescription().getFamilyName() : event.text);
        }
        return texts;
    }

    /**
     * Calendar.HOUR reads 0 at noon and midnight, which is expected as 12, so 12:05 gives "12:05";
     * HOUR_OF_DAY keeps "00".
     */
    private static List<String> expected(int hourField) {
        Calendar now = Calendar.getInstance();
        int month = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DATE);
        Lauar lauar = new Lauar();
        List<String> texts = new ArrayList<>();
        texts.add(String.format("%02d月%d日", month, day));
        // DAY_OF_WEEK is 1 for Sunday, so subtracting 1 indexes the seven characters from Sunday.
        texts.add("周" + "天一二三四五六".charAt(now.get(Calendar.DAY_OF_WEEK) - 1));
        texts.add(lauar.getChineseMonth(now.get(Calendar.YEAR), month, day) + lauar.getChineseDay(now.get(Calendar.YEAR), month, day));
        texts.add("电量80%");
        int hour = hourField == Calendar.HOUR && now.get(hourField) == 0 ? 12 : now.get(hourField);
        texts.add(String.format("%02d:%02d", hour, now.get(Calendar.MINUTE)));
        return texts;
    }

    private void assertShows(int hourField) {
        List<String> before = expected(hourField);
        List<String> drawn = texts(screen, false);
        // Expected texts are built both before and after reading the frame, so a minute turning
        // over in between still matches one of them.
        assertTrue(drawn.toString(), drawn.equals(before) || drawn.equals(expected(hourField)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void W1_drawsBackgroundTimeDateLunarDateAndBatteryInTheSavedFont() {
        Settings.System.putString(app().getContentResolver(), Settings.System.TIME_12_24, "24");
        battery(80);
        // A saved 400x300 size scaled to the 454-pixel width gives 454*300/400 = 340.5, truncated
        // to the 340 rows checked below.
        prefs("screenW").edit().putInt("screenW", 400).commit();
        prefs("screenH").edit().putInt("screenH", 300).commit();
        CanvasWatchFaceService.Engine engine = show();

        assertShows(Calendar.HOUR_OF_DAY);
        assertTrue(texts(screen, true).get(0).endsWith(" 隶书.ttf"));
        String background = shadowOf(screen.bitmap).getDescription();
        assertTrue(background, background.contains("mipmap/bcf") && background.contains("scaled to 454 x 340"));

        Settings.System.putString(app().getContentResolver(), Settings.System.TIME_12_24, "12");
        engine.invalidate();
        assertShows(Calendar.HOUR);

        TimeZone zone = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Picks the offset that makes local time twelve o'clock, where Calendar.HOUR is 0: with a
        // UTC hour of 5 the zone is GMT+07:00. Offsets run from -11 (UTC hour 23) to +12 (UTC hour
        // 0).
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - utcHour)));
        try {
            engine.invalidate();
            assertShows(Calendar.HOUR);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void W2_tapChangesTheBackgroundForTheLauncherTooAndAmbientIsGreyOrBlack() {
        prefs("IsTongbu").edit().putInt("0", 1).commit();
        prefs("screenW").edit().putInt("screenW", 400).commit();
        prefs("screenH").edit().putInt("screenH", 300).commit();
        CanvasWatchFaceService.Engine engine = show();
        prefs("IsBg").edit().putInt("0", 1).commit();
        // The loop ends only once a tap has stored a non-zero background under mybg.
        do {
            engine.onTapCommand(WatchFaceService.TAP_TYPE_TAP, 200, 200, 0);
        } while (prefs("appConfig").getInt("mybg", 0) == 0);
        int shown = screen.bitmap.getPixel(5, 5);
        assertEquals(shown, screen.bitmap.getPixel(440, 330));

        MainActivity launcher = Watch.startLauncher();
        // Delivered with the launcher as context; afterwards its main layout shows the colour the
        // face drew.
        Watch.broadcast(launcher, new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        BitmapDrawable background = (BitmapDrawable) launcher.findViewById(R.id.main_layout).getBackground();
        assertEquals(shown, background.getBitmap().getPixel(0, 0));

        engine.onAmbientModeChanged(true);
        // With the background reset to -1, a tap in ambient mode must leave it unchanged.
        prefs("appConfig").edit().putInt("mybg", -1).commit();
        engine.onTapCommand(WatchFaceService.TAP_TYPE_TAP, 200, 200, 0);
        assertEquals(-1, prefs("appConfig").getInt("mybg", 0));
        int grey = screen.bitmap.getPixel(5, 5);
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
        // The ambient grey equals the luminance 0.213R+0.715G+0.072B of the shown colour, within
        // 0.75.
        assertEquals(0.213 * Color.red(shown) + 0.715 * Color.green(shown) + 0.072 * Color.blue(shown), Color.red(grey), 0.75);
        assertNotEquals(Color.BLACK, grey);

        Bundle lowBit = new Bundle();
        lowBit.putBoolean(WatchFaceService.PROPERTY_LOW_BIT_AMBIENT, true);
        engine.onPropertiesChanged(lowBit);
        engine.invalidate();
        assertEquals(Color.BLACK, screen.bitmap.getPixel(5, 5));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void secondTimerRunsOnlyVisibleAndInteractiveAndTimeZoneChangesRedraw() {
        CanvasWatchFaceService.Engine engine = show();
        screen.frames = 0;
        // Three visible, interactive seconds allow at least three once-a-second redraws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(screen.frames >= 3);

        Watch.broadcast(face, new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        engine.onAmbientModeChanged(true);
        screen.frames = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Watch.broadcast(face, new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        // In ambient mode the timer draws nothing, so the one frame comes from the time-zone
        // broadcast.
        assertEquals(1, screen.frames);

        engine.onAmbientModeChanged(false);
        engine.onVisibilityChanged(false);
        screen.frames = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Watch.broadcast(face, new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        // While invisible, neither the timer nor the broadcast draws.
        assertEquals(0, screen.frames);
    }
}
