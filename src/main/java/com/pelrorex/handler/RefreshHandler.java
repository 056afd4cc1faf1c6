package com.pelrorex.handler;

import android.os.Handler;

/*
* Marks the loaded data as stale once STALE_RESPONSE_TIME_OUT has passed since the refresh timer was started.
*/
public final class RefreshHandler {
    public static final Companion companion = new Companion();
    /**
     * The no-argument Handler binds to the Looper of the creating thread, so this class must be
     * built on a thread that has one.
     */
    private final Handler handler = new Handler();
    private boolean refreshState;
    /**
     * 600000 ms = 600 s = 10 minutes.
     */
    static private final long STALE_RESPONSE_TIME_OUT = 600000;   // Stale time 10mins


    //Init refresh timer
    public final void startRefreshTimer() {
        // Dropping any pending callback restarts the full ten-minute window. A state already set
        // to true is not cleared here.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> refreshState = true, STALE_RESPONSE_TIME_OUT);
    }

    //Stop refresh timer and clear the refresh state
    public final void stopRefreshTimer() {
        // Cancels the pending callback so it cannot set the state back to true after the reset
        // below.
        handler.removeCallbacksAndMessages(null);
        refreshState  = false;
    }

    //Observe the refresh state
    public final boolean observeRefreshState() {
        return refreshState;
    }

    public static final class Companion {
        private Companion() {}
    }
}
