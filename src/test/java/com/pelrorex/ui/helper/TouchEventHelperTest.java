/*
 * Times presses through TouchEventHelper on the main looper's virtual clock and records which
 * listener callbacks fire. A press under 300 ms is a click, one held past 500 ms gives a long
 * click and then a release, one in between gives nothing, and a cancel ends a press the same way
 * an up does.
 */
package com.pelrorex.ui.helper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.pelrorex.ui.listeners.TouchEventListener;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TouchEventHelperTest {
    private final List<String> calls = new ArrayList<>();
    /**
     * The listener only records call names, so each test compares the whole ordered list.
     */
    private final TouchEventHelper helper = new TouchEventHelper(new TouchEventListener() {
        public void onClick(View view) { calls.add("click"); }
        public void onLongClick() { calls.add("long"); }
        public void onLongClickRelease() { calls.add("release"); }
    }, new Handler(getMainLooper()));

    /**
     * Sends a down, advances the clock by ms, sends an up with the matching event time, then idles
     * 1 s so any delayed callback has had its chance to run.
     */
    private void press(long ms) {
        long t = SystemClock.uptimeMillis();
        helper.onTouch(null, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
        helper.onTouch(null, MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void shortPressIsAClick() {
        press(100);
        assertEquals(List.of("click"), calls);
    }

    @Test
    public void holdIsLongClickThenReleaseWithoutClickAndClicksAgainAfter() {
        press(600);
        assertEquals(List.of("long", "release"), calls);
        press(100);
        assertEquals(List.of("long", "release", "click"), calls);
    }

    @Test
    public void cancelEndsThePressLikeARelease() {
        // A 100 ms press cancelled gives no click, and a 600 ms one gives long and release; the
        // closing press shows the helper still clicks afterward.
        for (long ms : new long[] {100, 600}) {
            long t = SystemClock.uptimeMillis();
            helper.onTouch(null, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
            helper.onTouch(null, MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_CANCEL, 0, 0, 0));
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        press(100);
        assertEquals(List.of("long", "release", "click"), calls);
    }

    @Test
    public void pressBetween300And500msGivesNeither() {
        // 400 ms falls between the click limit and the long-press delay.
        press(400);
        assertEquals(List.of(), calls);
    }
}
