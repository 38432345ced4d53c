/*
 * Robolectric tests of the watch-face side: the settings screen's device gate, checkboxes and menu
 * entries, the font picker's highlight, the saved font reaching the face's drawing, and the about
 * screen. Each setting is its own SharedPreferences file, reached through Watch.prefs and storing
 * its value under key "0".
 */
package com.evvitec.launcherforwearosv2;

import static com.evvitec.launcherforwearosv2.Watch.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FaceSettingTest {
    /**
     * The colour the font picker gives the chosen font; unselected fonts are white.
     */
    private static final int GREEN = Color.parseColor("#3CB371");

    @Test
    public void W3_settingsOnlyForListedDevices() {
        // Before any serial is set, the activity toasts a denial and finishes at once.
        SettingActivity denied = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("您暂无体验测试版权限", ShadowToast.getTextOfLatestToast());
        assertTrue(denied.isFinishing());
        // An unlisted serial is refused as well, while Watch.LISTED_SERIAL gets through below.
        Watch.serial("239a318");
        assertTrue(Robolectric.buildActivity(SettingActivity.class).setup().get().isFinishing());

        Watch.serial(Watch.LISTED_SERIAL);
        // A stored font gives the reset at the end something to remove.
        prefs("FontType").edit().putInt("0", 2).commit();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        CheckBox sync = activity.findViewById(R.id.xiping_setting);
        CheckBox tapToChange = activity.findViewById(R.id.picture_setting);
        // Turning sync on also ticks tap-to-change and stores 1 in IsBg, so the two settings are
        // linked.
        sync.performClick();
        assertEquals(1, prefs("IsTongbu").getInt("0", 0));
        assertTrue(tapToChange.isChecked());
        assertEquals(1, prefs("IsBg").getInt("0", 0));
        tapToChange.performClick();
        // The default of 1 makes this check fail unless a 0 was actually written.
        assertEquals(0, prefs("IsBg").getInt("0", 1));

        // Menu entries are found by their visible text. The first two start activities, taken in
        // turn from the shadow's queue, and the reset removes the stored font and shows a toast.
        Watch.click(activity, "表盘字体");
        assertEquals(FontActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Watch.click(activity, "关于表盘");
        assertEquals(AboutAppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Watch.click(activity, "初始化设置");
        assertFalse(prefs("FontType").contains("0"));
        assertEquals("已初始化", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void W4_fontChosenIsSavedAndDrawnByTheWatchFace() {
        // Index 2 is stored first, so the third entry opens highlighted.
        prefs("FontType").edit().putInt("0", 2).commit();
        FontActivity activity = Robolectric.buildActivity(FontActivity.class).setup().get();
        TextView[] fonts = {activity.findViewById(R.id.textView1), activity.findViewById(R.id.textView2),
                activity.findViewById(R.id.textView3)};
        assertEquals("隶书 华文行楷 方正粗圆", fonts[0].getText() + " " + fonts[1].getText() + " " + fonts[2].getText());
        assertEquals(Color.WHITE, fonts[0].getCurrentTextColor());
        assertEquals(GREEN, fonts[2].getCurrentTextColor());

        // Choosing the second font stores index 1 and moves the highlight from the third entry to
        // it.
        fonts[1].performClick();
        assertEquals(1, prefs("FontType").getInt("0", -1));
        assertEquals(GREEN, fonts[1].getCurrentTextColor());
        assertEquals(Color.WHITE, fonts[2].getCurrentTextColor());

        // A 454×454 bitmap is the screen. The engine is created, given that surface and size, then
        // made visible so it draws a frame.
        BitmapSurfaceHolder screen = new BitmapSurfaceHolder(454, 454);
        CanvasWatchFaceService.Engine engine = Robolectric.buildService(MyWatchFace.class).create().get().onCreateEngine();
        engine.onCreate(screen);
        engine.onSurfaceChanged(screen, 0, 454, 454);
        engine.onVisibilityChanged(true);
        // WatchFaceTest.texts reads back what the face drew, and its first entry ends with the
        // chosen font's file name.
        assertTrue(WatchFaceTest.texts(screen, true).get(0).endsWith(" 华文行楷.ttf"));
    }

    @Test
    public void W5_aboutScreenOpens() {
        AboutAppActivity activity = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        // Passes when Watch.find locates the about_face string in the window's view tree.
        assertTrue(Watch.find(activity.getWindow().getDecorView(), activity.getString(R.string.about_face)) != null);
    }
}
