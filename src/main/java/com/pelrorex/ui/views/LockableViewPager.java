/*
 * A ViewPager that can be frozen on its current page: while swipeLocked is true, each touch and
 * scroll hook below returns false without consulting the ViewPager.
 */
package com.pelrorex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class LockableViewPager extends ViewPager {

    private boolean swipeLocked;

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getSwipeLocked() {
        return this.swipeLocked;
    }

    public void setSwipeLocked(boolean isLocked) {
        this.swipeLocked = isLocked;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The && short-circuits, so when the pager is locked the super call is skipped and the
        // pager tracks no drag at all.
        return !swipeLocked && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !swipeLocked && super.onInterceptTouchEvent(event);
    }


    @Override
    public boolean canScrollHorizontally(int direction) {
        return !swipeLocked && super.canScrollHorizontally(direction);
    }
}
