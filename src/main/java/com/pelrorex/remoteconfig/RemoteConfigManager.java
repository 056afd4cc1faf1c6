package com.pelrorex.remoteconfig;

/**
 * Class that creates the backing FirebaseConfigValues for RemoteConfig fetch
 * and returns it as {@link ConfigValues}.
 */
public class RemoteConfigManager {

    private static FirebaseConfigValues source;

    /**
     * Initiate FirebaseConfigValues
     *
     */
    public static void initialize(FetchCallback callback) {
        source = new FirebaseConfigValues();
        source.fetchConfig(callback);
    }


    public static ConfigValues getConfig(){
        // Null until initialize runs; before the fetch completes, reads return the XML defaults.
        return source;
    }
}
