/*
 * Ring progress view. onDraw sets the stroke to one eighth of the shorter side, draws a full faint
 * ring, then draws a coloured arc of 360 × mProgress degrees. startAnim cancels any running
 * animation, then either sets the fraction at once or animates from the current fraction and
 * redraws each frame. setRingColor changes only the progress arc's colour.
 */
package com.evvitec.launcherforwearosv2.launcherforwearosv2.viewmanager;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度：从 12 点方向顺时针画出 0..1 的比例
 */
public class CircularProgressView extends View {
    private final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mProgress;
    private ValueAnimator mAnimator;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setColor(Color.parseColor("#33FFFFFF"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setColor(Color.parseColor("#3CB371"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 8f;
        mBackPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeWidth(stroke);
        // Insetting by half the stroke keeps the thick line inside the view: a 200 px view gets
        // stroke 25 and an oval from 12.5 to 187.5. The ring sits in the top-left size×size
        // square, so a non-square view leaves spare space at the right or bottom.
        mOval.set(stroke / 2f, stroke / 2f, size - stroke / 2f, size - stroke / 2f);
        canvas.drawArc(mOval, 0, 360, false, mBackPaint);
        // Example: progress 0.25 sweeps 90° from −90, ending at three o'clock.
        canvas.drawArc(mOval, -90, 360 * mProgress, false, mProgressPaint);
    }

    /**
     * @param progress 比例 0..1
     * @param animate  true 时用 seconds 秒从当前比例过渡过去
     */
    public void startAnim(float progress, boolean animate, int seconds) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (!animate) {
            mProgress = progress;
            invalidate();
            return;
        }
        // Starting from mProgress lets a replaced animation continue from the value the cancelled
        // one had reached.
        mAnimator = ValueAnimator.ofFloat(mProgress, progress);
        mAnimator.setDuration(seconds * 1000L);
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    public void setRingColor(int color) {
        mProgressPaint.setColor(color);
        invalidate();
    }
}
