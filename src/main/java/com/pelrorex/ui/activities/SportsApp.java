/*
 * Application entry point that sets up crash reporting, records itself as a static singleton, then
 * initializes preferences and the JSON parser before any activity runs.
 */
package com.pelrorex.ui.activities;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.pelrorex.model.JsonParser;
import com.pelrorex.utils.AppPreferences;

import io.fabric.sdk.android.Fabric;

public class SportsApp extends Application {
    private static SportsApp instance;

    /**
     * Returns null until onCreate has run.
     */
    public static SportsApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        instance = this;
        initPrefs();
        initLibraries();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    private void initPrefs() {
        AppPreferences.initialize(getApplicationContext());
    }

    protected void initLibraries() {
        JsonParser.initialize();
    }
}
