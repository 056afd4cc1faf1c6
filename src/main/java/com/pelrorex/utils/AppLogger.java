package com.pelrorex.utils;

public class AppLogger {
    /**
     * Logging is disabled; these calls do nothing.
     */
    public static void logInfo(String tag, String msg) {
    }

    public static void logWarning(String tag, String msg) {
    }
}
