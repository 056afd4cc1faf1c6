/*
 * Drives RefreshHandler on Robolectric's paused main looper. observeRefreshState turns true
 * exactly 600,000 ms (ten minutes) after startRefreshTimer. A restart before then pushes the ten
 * minutes out again, and stopRefreshTimer both clears the flag and cancels a pending timer.
 */
package com.pelrorex.handler;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RefreshHandlerTest {
    @Test
    public void staleAfterTenMinutesRestartAndStop() {
        var looper = shadowOf(Looper.getMainLooper());
        RefreshHandler h = new RefreshHandler();
        h.startRefreshTimer();
        // After 599,999 ms the state is still fresh; one more millisecond makes it stale.
        looper.idleFor(Duration.ofMillis(599_999));
        assertFalse(h.observeRefreshState());
        looper.idleFor(Duration.ofMillis(1));
        assertTrue(h.observeRefreshState());

        h.stopRefreshTimer();
        assertFalse(h.observeRefreshState());
        h.startRefreshTimer();
        looper.idleFor(Duration.ofMinutes(9));
        h.startRefreshTimer(); // restart pushes staleness out
        looper.idleFor(Duration.ofMinutes(9));
        // 18 minutes have passed since the first start, but only 9 since the restart.
        assertFalse(h.observeRefreshState());
        looper.idleFor(Duration.ofMinutes(1));
        assertTrue(h.observeRefreshState());

        h.stopRefreshTimer();
        h.startRefreshTimer();
        looper.idleFor(Duration.ofMinutes(5));
        h.stopRefreshTimer(); // cancels the pending timer
        looper.idleFor(Duration.ofMinutes(20));
        assertFalse(h.observeRefreshState());
    }
}
