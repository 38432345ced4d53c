/*
 * SurfaceHolder backed by an in-memory ARGB bitmap, so a watch-face engine can run in JVM tests
 * and its pixels can be read back. Each lockCanvas counts a frame and returns a new Canvas on the
 * same bitmap, so frames draw over one image. Posting does nothing, and the callback, format and
 * sizing calls are ignored.
 */
package com.evvitec.launcherforwearosv2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * The watch's screen for the stand-in watch-face host: a surface whose canvas draws into a bitmap.
 */
public class BitmapSurfaceHolder implements SurfaceHolder {
    public final Bitmap bitmap;
    /** The canvas of the last frame, and how many frames were drawn. */
    public Canvas canvas;
    public int frames;

    public BitmapSurfaceHolder(int width, int height) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    @Override
    public Canvas lockCanvas() {
        frames++;
        canvas = new Canvas(bitmap);
        return canvas;
    }

    @Override
    public Canvas lockCanvas(Rect dirty) {
        // The dirty rectangle is ignored; the whole bitmap is handed out.
        return lockCanvas();
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
    }

    @Override
    public Rect getSurfaceFrame() {
        // The frame always matches the bitmap, so an engine reading the surface size sees the
        // constructor's width and height.
        return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public Surface getSurface() {
        return null;
    }

    @Override
    public void addCallback(Callback callback) {
    }

    @Override
    public void removeCallback(Callback callback) {
    }

    @Override
    public boolean isCreating() {
        return false;
    }

    @Override
    public void setType(int type) {
    }

    @Override
    public void setFixedSize(int width, int height) {
    }

    @Override
    public void setSizeFromLayout() {
    }

    @Override
    public void setFormat(int format) {
    }

    @Override
    public void setKeepScreenOn(boolean screenOn) {
    }
}
