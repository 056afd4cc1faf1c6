/*
 * Reads typed values from Firebase Remote Config. fetchConfig assigns remoteConfig, so it must run
 * before any getter, or the getters hit a null reference. It applies the settings and the XML
 * defaults, fetches, activates the values on success and then reports the outcome through the
 * callback.
 */
package com.pelrorex.remoteconfig;

import androidx.annotation.NonNull;

import com.dailycutting.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

/**
 * An implementation of {@link ConfigValues} that fetches and reads values with {@link FirebaseRemoteConfig}.
 */
public class FirebaseConfigValues implements ConfigValues {

    FirebaseRemoteConfig remoteConfig;

    public void fetchConfig(FetchCallback callback) {
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();

        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setConfigSettings(configSettings);
        remoteConfig.setDefaults(R.xml.remote_config_defaults);

        // cacheExpiration is set to 0 in developer mode for fetching new value.
        boolean developerMode = remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled();
        // Developer mode was just turned off, so this yields 3600 seconds, and values fetched
        // within that time come from the local cache.
        long cacheExpiration = developerMode ? 0 : 3600L; // 1 hours in seconds.

        remoteConfig.fetch(cacheExpiration).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    // Activation makes the fetched values visible to the getters; until then they
                    // return defaults or earlier activated values.
                    remoteConfig.activateFetched();
                    callback.onResult(true);
                } else {
                    // Nothing is activated on failure, so the getters keep returning the XML
                    // defaults or earlier activated values.
                    callback.onResult(false);

                }
            }
        });
    }


    @Override
    public long getLong(String string) {
        return remoteConfig.getLong(string);
    }

    @Override
    public String getString(String string) {
        return remoteConfig.getString(string);
    }

    @Override
    public boolean getBoolean(String string) {
        return remoteConfig.getBoolean(string);
    }
}
