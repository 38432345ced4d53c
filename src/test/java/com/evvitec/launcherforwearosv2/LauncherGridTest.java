/*
 * Exercises the launcher's app grid: tap and long press on a cell, round icon drawing, horizontal
 * panning, crown rotation that opens the drawers, and rebuilding after package broadcasts. Touch
 * and rotary input are built as MotionEvents and dispatched straight into the grid view, then the
 * main looper is advanced so posted work runs. Apps come from Watch.installApp and labels are read
 * back through Watch.gridLabels.
 */
package com.evvitec.launcherforwearosv2;

import static com.evvitec.launcherforwearosv2.Watch.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.wear.widget.drawer.WearableDrawerView;

import com.evvitec.launcherforwearosv2.launcherforwearosv2.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherGridTest {

    /**
     * Builds a single-pointer event with down time 0 and event time now.
     */
    private static MotionEvent touch(int action, float x, float y) {
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
    }

    /**
     * Polls up to 200 times, sleeping 10 ms and idling the main looper each time, for about 2
     * seconds at most. It returns the view even if no drawable has arrived.
     */
    private static View waitForIcon(ViewGroup grid, int index) throws InterruptedException {
        ImageView icon = grid.getChildAt(index).findViewById(R.id.item_round);
        for (int i = 0; i < 200 && icon.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return icon;
    }

    @Test
    public void L4_tapStartsTheAppLongPressOpensItsDetailsIconsAreRoundAndTheGridPans() throws Exception {
        ComponentName clock = Watch.installApp("com.example.clock", "Clock");
        MainActivity activity = Watch.startLauncher();
        ViewGroup grid = activity.findViewById(R.id.my_list);
        View cell = grid.getChildAt(0);
        Vibrator vibrator = (Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE);

        cell.performClick();
        // A tap vibrates for 100 ms, starts the app and stores its package under appInfo.
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
        assertEquals(clock, shadowOf(activity).getNextStartedActivity().getComponent());
        assertEquals("com.example.clock", Watch.prefs("appConfig").getString("appInfo", null));

        cell.performLongClick();
        // A long press vibrates for 200 ms and opens the system details page for that package.
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals(Uri.parse("package:com.example.clock"), details.getData());

        View icon = waitForIcon(grid, 0);
        Bitmap drawn = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        icon.draw(new Canvas(drawn));
        // The drawable is 48 pixels wide. A transparent corner (alpha 0) and an opaque centre show
        // the icon is clipped to a circle.
        assertEquals(48, ((ImageView) icon).getDrawable().getIntrinsicWidth());
        assertEquals(0, drawn.getPixel(1, 1) >>> 24);
        assertNotEquals(0, drawn.getPixel(icon.getWidth() / 2, icon.getHeight() / 2) >>> 24);

        // 227 is the vertical middle of the 454-pixel screen, and x = 20 is near the left edge.
        float x = 20;
        float y = 227;
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x + 60, y));
        // Dragging 60 pixels right scrolls the grid to -60, so the content follows the finger.
        assertEquals(-60, grid.getScrollX());
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x + 60, y));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After release, one second of looper time lets the grid spring back to 0.
        assertEquals(0, grid.getScrollX());
    }

    /**
     * Sends the given number of rotary-encoder scroll events, each with AXIS_SCROLL set to value,
     * then runs Watch.frames. Negative values move toward the bottom drawer and positive values
     * toward the top one.
     */
    private static void turnCrown(View grid, float value, int ticks) {
        for (int i = 0; i < ticks; i++) {
            MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_SCROLL,
                    1, new MotionEvent.PointerProperties[]{new MotionEvent.PointerProperties()},
                    new MotionEvent.PointerCoords[]{scroll(value)}, 0, 0, 1, 1, 0, 0,
                    InputDevice.SOURCE_ROTARY_ENCODER, 0);
            grid.dispatchGenericMotionEvent(event);
        }
        Watch.frames((Activity) grid.getContext());
    }

    private static MotionEvent.PointerCoords scroll(float value) {
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.setAxisValue(MotionEvent.AXIS_SCROLL, value);
        return coords;
    }

    @Test
    public void L5_crownTurnedMoreThan15TicksOpensADrawer() {
        MainActivity activity = Watch.startLauncher();
        View grid = activity.findViewById(R.id.my_list);
        WearableDrawerView bottom = activity.findViewById(R.id.wearableDrawerViewD);
        WearableDrawerView top = activity.findViewById(R.id.wearableDrawerViewT);

        // Fifteen ticks stay under the threshold; the sixteenth opens the bottom drawer.
        turnCrown(grid, -1, 15);
        assertFalse(bottom.isOpened());
        turnCrown(grid, -1, 1);
        assertTrue(bottom.isOpened());

        // Sixteen ticks the other way open the top drawer and close the bottom one.
        turnCrown(grid, 1, 16);
        assertTrue(top.isOpened());
        assertFalse(bottom.isOpened());
    }

    @Test
    public void rotaryCountersRestartOnReversalAndWrapAfter40() {
        MainActivity activity = Watch.startLauncher();
        for (int i = 1; i <= 40; i++) {
            // onDownRefresh counts from 1 to 40, and the 41st call wraps to 0.
            assertEquals(i, activity.onDownRefresh());
        }
        assertEquals(0, activity.onDownRefresh());

        View grid = activity.findViewById(R.id.my_list);
        WearableDrawerView bottom = activity.findViewById(R.id.wearableDrawerViewD);
        // Ten down, one up, ten down: the reversal resets the count. So twenty down ticks in total
        // never reach sixteen in a row.
        turnCrown(grid, -1, 10);
        turnCrown(grid, 1, 1);
        turnCrown(grid, -1, 10);
        assertFalse(bottom.isOpened());
    }

    @Test
    public void L12_installingOrRemovingAnAppRebuildsTheGrid() {
        MainActivity activity = Watch.startLauncher();
        ViewGroup grid = activity.findViewById(R.id.my_list);
        // No apps are installed yet, so the grid starts empty.
        assertEquals(0, grid.getChildCount());

        Watch.installApp("com.example.music", "Music");
        ComponentName maps = Watch.installApp("com.example.maps", "Maps");
        // One PACKAGE_ADDED broadcast rebuilds from every installed app, so Maps appears though
        // only Music is named. The labels come out sorted.
        Watch.broadcast(activity, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.music")));
        assertEquals(Arrays.asList("Maps", "Music"), Watch.gridLabels(grid));

        // Both the activity and the package are removed, so the rebuild no longer finds Maps.
        shadowOf(app().getPackageManager()).removeActivity(maps);
        shadowOf(app().getPackageManager()).removePackage("com.example.maps");
        Watch.broadcast(activity, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.maps")));
        assertEquals(Arrays.asList("Music"), Watch.gridLabels(grid));
    }
}
