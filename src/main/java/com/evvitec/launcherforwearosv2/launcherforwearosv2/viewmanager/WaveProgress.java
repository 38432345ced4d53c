/*
 * Draws an outer ring, a filled wave clipped to the inner circle, and the value text with a fixed
 * hint beneath it. All geometry is recomputed in onDraw from the current size. setValue animates
 * mValue and sweeps mPhase from 0 to 1 in the same animation, so the wave shifts by one wavelength
 * while the level moves and stops when the level stops.
 */
package com.evvitec.launcherforwearosv2.launcherforwearosv2.viewmanager;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.evvitec.launcherforwearosv2.launcherforwearosv2.config.Constant;

import java.util.Locale;

/**
 * 内存球：圆形水波，水位为 value / Constant.DEFAULT_MAX_VALUE，中间显示数值和提示语。
 * 尺寸取自 Constant：圆弧宽度和波浪高度按 DEFAULT_SIZE 的比例随控件缩放。
 */
public class WaveProgress extends View {
    private static final String HINT = "内存";
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mCircle = new Path();
    private final Path mWave = new Path();
    /**
     * This is what the first setValue animates from.
     */
    private float mValue = Constant.DEFAULT_VALUE;
    // 波浪相位 0..1，随水位动画推进
    private float mPhase;
    private ValueAnimator mAnimator;

    public WaveProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setColor(Color.parseColor("#81C784"));
        mWavePaint.setColor(Color.parseColor("#3CB371"));
        mValuePaint.setColor(Color.WHITE);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        // Text sizes are given in sp and converted to pixels once, at construction.
        mValuePaint.setTextSize(sp(Constant.DEFAULT_VALUE_SIZE));
        mHintPaint.setColor(Color.WHITE);
        mHintPaint.setTextAlign(Paint.Align.CENTER);
        mHintPaint.setTextSize(sp(Constant.DEFAULT_HINT_SIZE));
    }

    private float sp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Requests a square of Constant.DEFAULT_SIZE dp. resolveSize lets an EXACTLY spec override
        // it and caps it under AT_MOST.
        int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Constant.DEFAULT_SIZE,
                getResources().getDisplayMetrics()));
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // scale maps Constant's design sizes onto the drawn size, so a view twice DEFAULT_SIZE
        // pixels across doubles both the arc width and the wave height.
        float scale = size / Constant.DEFAULT_SIZE;
        float arcWidth = Constant.DEFAULT_ARC_WIDTH * scale;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // radius is the inner edge of the ring: the stroke is centred at size/2 − arcWidth/2 and
        // is arcWidth wide, so the water meets the ring without overlapping it.
        float radius = size / 2f - arcWidth;

        mArcPaint.setStrokeWidth(arcWidth);
        canvas.drawCircle(cx, cy, size / 2f - arcWidth / 2f, mArcPaint);

        // 水面高度：0 在圆底，最大值在圆顶；波峰到波谷为波浪高度的一半
        float level = cy + radius - 2 * radius * mValue / Constant.DEFAULT_MAX_VALUE;
        // Example for level: with radius 100, half of DEFAULT_MAX_VALUE puts the surface at cy, 0
        // puts it at cy + 100, and the maximum puts it at cy − 100.
        float amplitude = Constant.DEFAULT_WAVE_HEIGHT * scale / 4f;
        mWave.reset();
        // The path starts at the bottom-left of the circle's bounding square, follows the surface
        // in 2 px steps, then closes through the bottom-right, so everything below the surface is
        // filled. The final lineTo covers any gap left by the last step.
        mWave.moveTo(cx - radius, cy + radius);
        for (float x = cx - radius; x <= cx + radius; x += 2) {
            // One sine period spans the diameter, and mPhase adds a fraction of a period, so phase
            // 0.5 shifts the crests by half the width.
            double angle = 2 * Math.PI * ((x - cx + radius) / (2 * radius) + mPhase);
            mWave.lineTo(x, level + amplitude * (float) Math.sin(angle));
        }
        mWave.lineTo(cx + radius, cy + radius);
        mWave.close();
        mCircle.reset();
        mCircle.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        // The clip trims the square-sided fill to the inner circle.
        canvas.clipPath(mCircle);
        canvas.drawPath(mWave, mWavePaint);
        canvas.restore();

        // The value is rounded to no decimals and followed by a percent sign: 42.6 shows as 43%.
        // The baseline at cy puts the number just above centre.
        canvas.drawText(String.format(Locale.getDefault(), "%.0f%%", mValue), cx, cy, mValuePaint);
        // The hint's baseline is 1.2 hint text sizes below the value's baseline.
        canvas.drawText(HINT, cx, cy + mHintPaint.getTextSize() * 1.2f, mHintPaint);
    }

    /**
     * 水位用 Constant.DEFAULT_ANIM_TIME 毫秒从当前值过渡到 value
     */
    public void setValue(float value) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // The new run starts from the current mValue, so an interrupted animation continues
        // smoothly, while mPhase starts again at 0 with each call.
        mAnimator = ValueAnimator.ofFloat(mValue, value);
        mAnimator.setDuration(Constant.DEFAULT_ANIM_TIME);
        mAnimator.addUpdateListener(animation -> {
            mValue = (float) animation.getAnimatedValue();
            mPhase = animation.getAnimatedFraction();
            invalidate();
        });
        mAnimator.start();
    }
}
