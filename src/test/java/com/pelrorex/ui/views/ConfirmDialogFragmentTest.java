/*
 * Shows ConfirmDialogFragment from a host activity that implements its listener and checks each
 * flag combination. For every case the dialog must stay open on back, show the negative button
 * only when both flags are equal, and mark the host window not touchable while shown. Clicking the
 * chosen button must make exactly one listener call, clear that flag and close the dialog.
 */
package com.pelrorex.ui.views;

import static android.content.DialogInterface.*;
import static android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogFragmentTest {
    /**
     * The fragment reports clicks to its host activity, so the host is the listener and records
     * each callback by name.
     */
    public static class Host extends FragmentActivity implements ConfirmDialogFragment.ConfirmListener {
        List<String> calls = new ArrayList<>();
        public void onPositiveClick(ConfirmDialogFragment d) { calls.add("positive"); }
        public void onNotificationAcknowledged(ConfirmDialogFragment d) { calls.add("notification"); }
        public void onNegativeClick(ConfirmDialogFragment d) { calls.add("negative"); }
    }

    @Test
    public void variantsReachListenerAndBlockTouchesWhileShown() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // Each row is first flag, second flag, button to click, then the expected callback.
        Object[][] cases = {{true, false, BUTTON_POSITIVE, "notification"}, {false, true, BUTTON_POSITIVE, "positive"},
                {false, false, BUTTON_POSITIVE, "positive"}, {false, false, BUTTON_NEGATIVE, "negative"}};
        for (Object[] c : cases) {
            host.calls.clear();
            ConfirmDialogFragment.newInstance("T", "M", "Yes", "No", (Boolean) c[0], (Boolean) c[1])
                    .show(host.getSupportFragmentManager(), "confirm");
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            dialog.onBackPressed(); // non-cancelable: back must not close it while touches are blocked
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(dialog.isShowing());
            // The negative button shows when both flags are equal (both false here) and is hidden
            // when they differ.
            assertEquals(c[0].equals(c[1]) ? View.VISIBLE : View.GONE, dialog.getButton(BUTTON_NEGATIVE).getVisibility());
            // While the dialog is up, the host window carries FLAG_NOT_TOUCHABLE, so touches do
            // not reach the screen behind it.
            assertEquals(FLAG_NOT_TOUCHABLE, host.getWindow().getAttributes().flags & FLAG_NOT_TOUCHABLE);

            dialog.getButton((Integer) c[2]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of(c[3]), host.calls);
            // Clicking a button clears the flag again.
            assertEquals(0, host.getWindow().getAttributes().flags & FLAG_NOT_TOUCHABLE);
            assertFalse(dialog.isShowing());
        }
    }
}
