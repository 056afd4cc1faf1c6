// Stand-in for Crashlytics' Crashlytics kit: does nothing.
package com.crashlytics.android;

public class Crashlytics {

    public Crashlytics() {
    }
}
