/*
 * Wraps the app's default SharedPreferences in a process-wide singleton that stores an update
 * message, a notification message, how many times each was shown, and a first-launch flag.
 * initialize must run once with a Context before getInstance is called. Each setter writes one key
 * with apply, and each getter reads it back with a fixed default.
 */
package com.pelrorex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

@SuppressWarnings("WeakerAccess")
public class AppPreferences {

    private final SharedPreferences preferences;
    private static AppPreferences instance;

    private AppPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);

    }

    /**
     * Later calls are ignored once an instance exists, so the Context passed first decides which
     * preferences are used.
     */
    public synchronized static void initialize(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
    }

    /**
     * Throws IllegalStateException rather than returning null when initialize has not run yet.
     */
    public synchronized static AppPreferences getInstance() {
        if (instance == null) {
            throw new IllegalStateException(AppPreferences.class.getSimpleName()
                    + " is not initialized, call initializeInstance(..) method first.");
        }
        return instance;
    }

    public void setUpdateMessage(String updateMessage) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        preferences.edit().putString("UPDATE_MESSAGE", updateMessage).apply();
    }

    public String getUpdateMessage() {
        return preferences.getString("UPDATE_MESSAGE", "");
    }

    public void setUpdateMessageShownCount(int updateMessageShownCount) {
        preferences.edit().putInt("UPDATE_MESSAGE_SHOWN_COUNT", updateMessageShownCount).apply();
    }

    public int getUpdateMessageShownCount() {
        return preferences.getInt("UPDATE_MESSAGE_SHOWN_COUNT", 0);
    }

    public void setNotificationMessage(String notificationMessage) {
        preferences.edit().putString("NOTIFICATION_MESSAGE", notificationMessage).apply();
    }

    public String getNotificationMessage() {
        return preferences.getString("NOTIFICATION_MESSAGE", "");
    }

    public void setNotificationMessageShownCount(int updateMessageShownCount) {
        preferences.edit().putInt("NOTIFICATION_MESSAGE_SHOWN_COUNT", updateMessageShownCount).apply();
    }

    public int getNotificationMessageShownCount() {
        return preferences.getInt("NOTIFICATION_MESSAGE_SHOWN_COUNT", 0);
    }

    public void setFirstTimeLaunch(boolean isFirstTimeLaunch) {
        preferences.edit().putBoolean("IS_FIRST_TIME_LAUNCH", isFirstTimeLaunch).apply();
    }

    public boolean isFirstTimeLaunch() {
        return preferences.getBoolean("IS_FIRST_TIME_LAUNCH", false);
    }

}
