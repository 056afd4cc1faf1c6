/*
 * Covers the small custom views and helpers. A recording Canvas checks how
 * SegmentedProgressbarDrawable splits its level across segments. Measurement and typeface checks
 * cover the text view subclasses, and a fragment subclass checks that CachedViewFragment caches
 * views until its view is recreated. Under a fixed xxhdpi 360x640 dp screen, the last test checks
 * the dp, screen and aspect-ratio helpers.
 */
package com.pelrorex.ui.views;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.*;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.*;
import android.widget.*;
import androidx.fragment.app.FragmentActivity;
import com.pelrorex.extensions.ActivityExtensionsKt;
import com.pelrorex.ui.fragment.CachedViewFragment;
import com.pelrorex.utils.UIUtils;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    @Test
    public void progressSegmentsAtLevel() {
        List<String> drawn = new ArrayList<>();
        // Records each rounded rectangle as left-right:color; the RectF overload forwards so both
        // draw paths end up in the list.
        Canvas canvas = new Canvas() {
            @Override public void drawRoundRect(float l, float t, float r, float b, float rx, float ry, Paint p) {
                drawn.add(l + "-" + r + ":" + Integer.toHexString(p.getColor()));
            }
            @Override public void drawRoundRect(RectF r, float rx, float ry, Paint p) {
                drawRoundRect(r.left, r.top, r.right, r.bottom, rx, ry, p);
            }
        };
        // The first color fills progress and the second the rest.
        SegmentedProgressbarDrawable d = new SegmentedProgressbarDrawable(4, 0xff00ff00, 0xff0000ff);
        d.setBounds(0, 0, 330, 10); // segments 75 wide, gaps 10
        // 3750 of 10000 is 37.5% of the 300 px of segments, 112.5 px: segment one fills, segment
        // two splits at 85+37.5=122.5, and the rest is background.
        d.setLevel(3750);
        d.draw(canvas);
        assertEquals(Arrays.asList("0.0-75.0:ff00ff00", "85.0-122.5:ff00ff00", "122.5-160.0:ff0000ff",
                "170.0-245.0:ff0000ff", "255.0-330.0:ff0000ff"), drawn);
    }

    @Test
    public void textViewsAndFrame() {
        Context ctx = RuntimeEnvironment.getApplication();
        AttributeSet attrs = Robolectric.buildAttributeSet().build();
        TextView vertical = new VerticalTextView(ctx, attrs), plain = new TextView(ctx);
        for (TextView v : new TextView[]{vertical, plain}) {
            v.setText("A vertical label");
            v.measure(0, 0);
        }
        // The plain view must not be square, or the swap below would prove nothing.
        assertNotEquals(plain.getMeasuredWidth(), plain.getMeasuredHeight());
        // VerticalTextView measures with width and height swapped against a plain TextView showing
        // the same text.
        assertEquals(plain.getMeasuredHeight(), vertical.getMeasuredWidth());
        assertEquals(plain.getMeasuredWidth(), vertical.getMeasuredHeight());

        List<String> fonts = new ArrayList<>();
        for (TextView v : new TextView[]{new TextViewBold(ctx, attrs), new TextViewRegular(ctx, attrs),
                new TextViewLight(ctx, attrs), new TextViewMedium(ctx, attrs)})
            fonts.add(shadowOf(v.getTypeface()).getFontDescription().getFamilyName() + ":" + v.getTypeface().getStyle());
        // Style 1 is bold and 0 is normal; the weights come from the family names.
        assertEquals(Arrays.asList("sans-serif:1", "sans-serif:0", "sans-serif-light:0", "sans-serif-medium:0"), fonts);

        FlexibleFrameLayout frame = new FlexibleFrameLayout(ctx, attrs);
        // Even with the flag set, a down event is not intercepted.
        frame.touchInterceptable = true;
        assertFalse(frame.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
    }

    /**
     * The root holds one child with id 42 for the cache lookups.
     */
    public static class Cached extends CachedViewFragment {
        @Override public View onCreateView(LayoutInflater i, ViewGroup c, Bundle b) {
            FrameLayout root = new FrameLayout(i.getContext());
            root.addView(new View(i.getContext()));
            root.getChildAt(0).setId(42);
            return root;
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void cachedViewsAndHelpers() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Cached f = new Cached();
        // Before the view exists the lookup returns null.
        assertNull(f.findCachedViewById(42));
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        View first = f.findCachedViewById(42);
        assertNotNull(first);
        ((ViewGroup) f.getView()).removeAllViews();
        // A cached view is still returned after it leaves the hierarchy.
        assertSame(first, f.findCachedViewById(42));
        // A recreated view drops the cache.
        a.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
        a.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
        assertSame(f.getView().findViewById(42), f.findCachedViewById(42));

        // xxhdpi is 3x, so 10 dp is 30 px, and 360x640 dp is 1080x1920 px.
        assertEquals(30, UIUtils.dpToPx(10, a));
        assertEquals("1080x1920", UIUtils.getScreenWidth() + "x" + UIUtils.getScreenHeight());
        // The ratio comes out as 9:16 whichever order the sizes are passed in.
        assertEquals("9:16 9:16", UIUtils.getAspectRatio(1920, 1080) + " " + UIUtils.getAspectRatio(1080, 1920));
        int id = android.R.integer.config_shortAnimTime;
        assertEquals(a.getResources().getInteger(id), ActivityExtensionsKt.integerRes(a, id));
    }
}
