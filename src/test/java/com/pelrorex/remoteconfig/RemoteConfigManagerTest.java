/*
 * Checks that RemoteConfigManager.initialize reports true to its callback once the main looper
 * runs, and that the config then returns PLAY_LIST_ID 1 and COMPANY_ID "1".
 */
package com.pelrorex.remoteconfig;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigManagerTest {
    @Test
    public void fetchReportsTrueAndServesXmlDefaults() {
        // A one-element array lets the lambda store the result.
        Boolean[] result = new Boolean[1];
        RemoteConfigManager.initialize(status -> result[0] = status);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, result[0]);
        assertEquals(1L, RemoteConfigManager.getConfig().getLong("PLAY_LIST_ID"));
        assertEquals("1", RemoteConfigManager.getConfig().getString("COMPANY_ID"));
    }
}
