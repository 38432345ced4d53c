/*
 * Children come from a ListAdapter. setAdapter swaps the DataSetObserver, and every changed or
 * invalidated notification rebuilds the child list and requests a layout. onLayout sizes cells to
 * the largest child dimension and records the union of child bounds in mContent. Touch handling
 * scrolls the content, and on release springBack animates scrollX and scrollY toward limits
 * derived from mContent. Children receive taps until a move passes the touch slop, after which the
 * group takes over the gesture.
 */
package com.evvitec.launcherforwearosv2.launcherforwearosv2.viewmanager;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 应用网格：每个应用一格，蜂窝排列（奇数行错开半格），整体以控件中心为基准。
 * 单指拖动平移，松手回弹到网格不离开屏幕的位置；点击和长按交给各格自己的监听器。
 */
public class AppleWatchView extends ViewGroup {
    private ListAdapter mAdapter;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillChildren();
        }

        @Override
        public void onInvalidated() {
            fillChildren();
        }
    };
    private final int mTouchSlop;
    // 布局后所有格子的外框，回弹时以它为界
    private final Rect mContent = new Rect();
    private float mLastX;
    private float mLastY;
    private boolean mDragging;

    public AppleWatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movement within this distance counts as a tap and is left to the children.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 旋钮事件只发给有焦点的控件
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        fillChildren();
    }

    /**
     * One child per item; the child already at a position is handed back to the adapter to reuse.
     */
    private void fillChildren() {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            // The existing child is passed as convertView so the adapter can reuse it. If a
            // different view comes back, the old one at this index is replaced in place, which
            // keeps child indexes aligned with adapter positions.
            View child = mAdapter.getView(i, old, this);
            if (child != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(child, i);
            }
        }
        // Children left over from a larger earlier data set are removed.
        if (getChildCount() > count) {
            removeViews(count, getChildCount() - count);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured unconstrained, so each takes its preferred size regardless of this
        // view's bounds.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measureChildren(unspecified, unspecified);
        // getDefaultSize gives the parent's offered size under EXACTLY and AT_MOST, and the
        // suggested minimum only when unspecified.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        mContent.setEmpty();
        // With no children mContent stays empty, and clamp then returns 0 on both axes.
        if (count == 0) {
            return;
        }
        int cell = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            cell = Math.max(cell, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
        }
        // 列数随应用数量变化，行距为格宽的 √3/2，蜂窝紧密排列
        int columns = (int) Math.ceil(Math.sqrt(count));
        int rows = (count + columns - 1) / columns;
        float rowHeight = cell * 0.866f;
        // Example: 10 apps give columns = ceil(√10) = 4 and rows = 13/4 = 3. With a 100 px cell,
        // the grid is 4.5 cells = 450 px wide because odd rows shift half a cell, and 2×86.6+100 =
        // 273.2 px tall, centred in the view.
        float left = (getWidth() - (columns + (rows > 1 ? 0.5f : 0f)) * cell) / 2f;
        float top = (getHeight() - ((rows - 1) * rowHeight + cell)) / 2f;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int row = i / columns;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Each child is centred in its cell, and odd rows shift right by half a cell. Example
            // with 4 columns: i=5 is row 1, column 1, so x = left + 100 + 50 + (100 − w)/2.
            int x = Math.round(left + (i % columns) * cell + (row % 2 == 1 ? cell / 2f : 0f) + (cell - w) / 2f);
            int y = Math.round(top + row * rowHeight + (cell - h) / 2f);
            child.layout(x, y, x + w, y + h);
            mContent.union(x, y, x + w, y + h);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A down event is never intercepted, so taps still reach the cells. The down point is kept
        // for the slop test and as the first drag reference.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastX = ev.getX();
            mLastY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.hypot(ev.getX() - mLastX, ev.getY() - mLastY) > mTouchSlop) {
            // Once intercepted, the child gets ACTION_CANCEL and the rest of the gesture goes to
            // onTouchEvent. mLastX and mLastY still hold the down point, so the first scroll step
            // also covers the distance moved before the slop was passed.
            mDragging = true;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // Reached when no child took the down event, for example a touch between cells.
            case MotionEvent.ACTION_DOWN:
                mLastX = ev.getX();
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The scroll moves opposite to the finger delta, so the content follows the
                // finger: a finger moving 10 px right scrolls x by −10.
                scrollBy(Math.round(mLastX - ev.getX()), Math.round(mLastY - ev.getY()));
                mLastX = ev.getX();
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                springBack();
                break;
        }
        // Returning true keeps the whole gesture here, including gestures that start on empty
        // space.
        return true;
    }

    /**
     * 回弹：网格比屏幕小时回到中心，比屏幕大时不露出网格外的空白。
     */
    private void springBack() {
        // mContent is in unscrolled coordinates, so its edges bound the scroll directly.
        int x = clamp(getScrollX(), mContent.left, mContent.right, getWidth());
        int y = clamp(getScrollY(), mContent.top, mContent.bottom, getHeight());
        // ObjectAnimator drives setScrollX and setScrollY by property name for 300 ms, starting
        // from the current scroll.
        ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofInt("scrollX", x),
                PropertyValuesHolder.ofInt("scrollY", y)).setDuration(300).start();
    }

    private static int clamp(int scroll, int min, int max, int size) {
        // Content no larger than the view returns to scroll 0, the centred position onLayout
        // produced.
        if (max - min <= size) {
            return 0;
        }
        // Example: content spanning −123..577 in a 454 px view allows scroll −123..123, so a
        // scroll of 200 animates back to 123.
        return Math.max(min, Math.min(scroll, max - size));
    }
}
