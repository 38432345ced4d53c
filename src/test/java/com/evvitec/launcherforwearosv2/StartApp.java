/*
 * Produces images for viewing, with no assertions. The launcher class is found at run time by
 * resolving the HOME intent within the app's own package, so it follows whatever the manifest
 * declares. A dialog that is showing at that moment is drawn centred over the launcher capture.
 */
package com.evvitec.launcherforwearosv2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app in Robolectric as its host does (run: mvn test -Dtest=StartApp): the launcher
 * from the manifest's HOME intent, and the watch face through the stand-in host on a 454x454
 * screen, on a watch whose battery reports 80%. What each shows is saved as target/launcher.png
 * and target/watchface.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Watch.battery(80);
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .setPackage(context.getPackageName());
        // Limiting the intent to this package makes resolveActivity return the app's own home
        // activity. A null result would fail on the next line.
        ResolveInfo info = context.getPackageManager().resolveActivity(home, 0);
        home.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // The class is loaded by name and built with the same intent, so setup runs as it would
        // for a home start.
        Activity launcher = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), home).setup().get();
        View decor = launcher.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // Shifts the canvas so the dialog window sits centred over the screen before it is
            // drawn, and the PNG shows both layers.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        save(screen, "target/launcher.png");

        CanvasWatchFaceService face = Robolectric.buildService(MyWatchFace.class).create().get();
        CanvasWatchFaceService.Engine engine = face.onCreateEngine();
        BitmapSurfaceHolder holder = new BitmapSurfaceHolder(454, 454);
        engine.onCreate(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 454, 454);
        engine.onVisibilityChanged(true);
        save(holder.bitmap, "target/watchface.png");
    }

    /**
     * PNG is lossless, so the quality argument of 100 has no effect. The target directory must
     * already exist or the stream constructor throws.
     */
    private static void save(Bitmap bitmap, String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + path);
    }
}
