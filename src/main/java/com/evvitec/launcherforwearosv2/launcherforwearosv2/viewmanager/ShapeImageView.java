/*
 * Rebuilds a centred circular clip path on every draw from the current size and lets ImageView
 * draw inside it. The canvas is restored afterwards, so later drawing is not clipped.
 */
package com.evvitec.launcherforwearosv2.launcherforwearosv2.viewmanager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片：图片裁成控件内切圆显示
 */
public class ShapeImageView extends ImageView {
    private final Path mPath = new Path();

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        mPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
