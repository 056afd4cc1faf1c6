/*
 * Checks that AppPreferences stores its values in the application's default shared preferences.
 * After the store is cleared, a fresh instance returns empty messages, zero counts and false.
 * Values set through one instance must then read back unchanged through a new one.
 */
package com.pelrorex.utils;

import static org.junit.Assert.*;

import android.preference.PreferenceManager;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {
    // A new instance over this test's application, as a new process makes.
    private static AppPreferences fresh() throws Exception {
        // Clears the private static singleton by reflection so initialize builds a new instance.
        Field f = AppPreferences.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        AppPreferences.initialize(RuntimeEnvironment.getApplication());
        return AppPreferences.getInstance();
    }

    @Test
    public void defaultsThenValuesKeptAcrossInstances() throws Exception {
        // Clears the store so the first reads show the built-in defaults.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        AppPreferences p = fresh();
        assertEquals("|0||0|false", p.getUpdateMessage() + "|" + p.getUpdateMessageShownCount() + "|"
                + p.getNotificationMessage() + "|" + p.getNotificationMessageShownCount() + "|" + p.isFirstTimeLaunch());
        p.setUpdateMessage("update");
        p.setUpdateMessageShownCount(2);
        p.setNotificationMessage("note");
        p.setNotificationMessageShownCount(5);
        p.setFirstTimeLaunch(true);
        // A new instance sees the earlier values, so they come from storage and not from the old
        // object.
        AppPreferences q = fresh();
        assertNotSame(p, q);
        assertEquals("update|2|note|5|true", q.getUpdateMessage() + "|" + q.getUpdateMessageShownCount() + "|"
                + q.getNotificationMessage() + "|" + q.getNotificationMessageShownCount() + "|" + q.isFirstTimeLaunch());
    }
}
