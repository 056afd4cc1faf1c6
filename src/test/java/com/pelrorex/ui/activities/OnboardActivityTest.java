/*
 * Walks OnboardActivity's five pages with Robolectric. A drag must not move the locked pager. Each
 * Next click advances one page, while the dots, Prev's visibility and the Next label follow along,
 * and each page pairs its own image with its text. Prev then steps back, and only the final Start
 * click sets the first-launch preference and opens WelcomeActivity.
 */
package com.pelrorex.ui.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.*;
import android.widget.*;
import com.dailycutting.R;
import com.pelrorex.ui.views.LockableViewPager;
import com.pelrorex.utils.AppPreferences;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class OnboardActivityTest {
    @Test
    public void pagesDotsButtonsSwipeLockAndStart() {
        // Starts with the flag false so the test can see it flip to true.
        AppPreferences.getInstance().setFirstTimeLaunch(false);
        OnboardActivity a = Robolectric.buildActivity(OnboardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LockableViewPager pager = a.findViewById(R.id.onboardPager);
        Button next = a.findViewById(R.id.btnNext), prev = a.findViewById(R.id.btnPrev);
        ViewGroup dots = a.findViewById(R.id.dotsLayout);
        int[] images = {R.drawable.icon_lightning, R.drawable.icon_rewards, R.drawable.icon_rocket, R.drawable.icon_swiss_knife, R.drawable.icon_sun};
        int[] texts = {R.string.screen1_txt, R.string.screen2_txt, R.string.screen3_txt, R.string.screen4_txt, R.string.screen5_txt};

        // This drag moves an unlocked pager to page 1.
        long t = 0;
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state. The drag
        // goes left from x 300 to x 20 in steps of 20 px, 10 ms apart.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        for (int x = 280; x >= 20; x -= 20) pager.dispatchTouchEvent(MotionEvent.obtain(0, t += 10, MotionEvent.ACTION_MOVE, x, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(0, t + 10, MotionEvent.ACTION_UP, 20, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());

        Map<String, Integer> pages = new HashMap<>();
        for (int i = 0; i < 5; i++) {
            assertEquals(i, pager.getCurrentItem());
            // Collects the text and image of every page view the pager currently holds, so by the
            // end all five pages have been recorded.
            for (int c = 0; c < pager.getChildCount(); c++) {
                View p = pager.getChildAt(c);
                pages.put(((TextView) p.findViewById(R.id.onboardText)).getText().toString(),
                        shadowOf(((ImageView) p.findViewById(R.id.onboardImage)).getDrawable()).getCreatedFromResId());
            }
            assertEquals(5, dots.getChildCount());
            for (int d = 0; d < 5; d++)
                assertEquals(a.getColor(d == i ? R.color.white : R.color.transparent_white), ((TextView) dots.getChildAt(d)).getCurrentTextColor());
            assertEquals(i == 0 ? View.GONE : View.VISIBLE, prev.getVisibility());
            assertEquals(a.getString(i == 4 ? R.string.start_txt : R.string.next_txt), next.getText());
            // The last page is not clicked here, because that click would finish onboarding.
            if (i < 4) next.performClick();
        }
        for (int i = 0; i < 5; i++) assertEquals((Integer) images[i], pages.get(a.getString(texts[i])));

        prev.performClick();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(a.getString(R.string.next_txt), next.getText());
        next.performClick();
        // From page 3, Next only advances to page 4, so nothing starts and the flag stays false.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(AppPreferences.getInstance().isFirstTimeLaunch());
        next.performClick();
        assertTrue(AppPreferences.getInstance().isFirstTimeLaunch());
        assertEquals(WelcomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
