/*
 * Turns one view's raw touch stream into click, long-click and long-click-release callbacks.
 * ACTION_DOWN schedules a runnable on the given handler. If that runnable runs first, it clears
 * clickEnabled and reports a long click, and the next up or cancel reports a release instead of a
 * click. An up less than 300 ms after the down, with no long click, reports a click.
 */
package com.pelrorex.ui.helper;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.pelrorex.ui.listeners.TouchEventListener;

public final class TouchEventHelper implements View.OnTouchListener
{
    private final long clickActionThreshold;
    private final long longClickActionThreshold;
    private final Runnable longRunnable;
    // false while a long click has fired and the finger is not yet lifted
    private boolean clickEnabled;
    private final TouchEventListener touchEventListener;
    private final Handler handler;
    
    /**
     * Example: a down at 1000 ms and an up at 1250 ms give 250 < 300, a click; an up at 1300 gives
     * exactly 300, which is not a click.
     */
    private final boolean isAClick(final long downTime, final long eventTime) {
        return Math.abs(downTime - eventTime) < this.clickActionThreshold;
    }
    
    /**
     * Removes any pending long-click runnable and re-enables clicks, so the runnable cannot fire
     * after the gesture is abandoned.
     */
    public final void release() {
        this.handler.removeCallbacks(this.longRunnable);
        this.clickEnabled = true;
    }
    
    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP: {
                if (!this.clickEnabled) {
                    this.clickEnabled = true;
                    this.touchEventListener.onLongClickRelease();
                    break;
                }
                // Cancels the pending long click, so an up between 300 and 500 ms reports nothing
                // at all.
                this.handler.removeCallbacks(this.longRunnable);
                if (this.isAClick(motionEvent.getDownTime(), motionEvent.getEventTime())) {
                    this.touchEventListener.onClick(view);
                    break;
                }
                break;
            }
            // A parent took the gesture, so it ends here with no click.
            case MotionEvent.ACTION_CANCEL: {
                if (!this.clickEnabled) {
                    this.touchEventListener.onLongClickRelease();
                }
                this.release();
                break;
            }
            // The long click fires after 500 ms unless ACTION_UP or ACTION_CANCEL cancels it first.
            case MotionEvent.ACTION_DOWN: {
                this.handler.postDelayed(this.longRunnable, this.longClickActionThreshold);
                break;
            }
        }
        // Consumes every event so that ACTION_UP and ACTION_CANCEL keep arriving at this view
        // after ACTION_DOWN.
        return true;
    }
    
    public TouchEventHelper(final TouchEventListener touchEventListener, final Handler handler) {
        this.touchEventListener = touchEventListener;
        this.handler = handler;
        this.clickEnabled = true;
        this.clickActionThreshold = 300L;
        this.longClickActionThreshold = 500L;
        this.longRunnable = new Runnable() {
            @Override
            public final void run() {
                TouchEventHelper.this.clickEnabled = false;
                TouchEventHelper.this.touchEventListener.onLongClick();
            }
        };
    }
}
