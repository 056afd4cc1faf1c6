/*
 * A FrameLayout whose onInterceptTouchEvent always returns false, so during dispatch the layout
 * never takes a touch gesture away from its children.
 */
package com.pelrorex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class FlexibleFrameLayout extends FrameLayout {
    public FlexibleFrameLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean touchInterceptable = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so touch events always reach the children
        return false;
    }
}
