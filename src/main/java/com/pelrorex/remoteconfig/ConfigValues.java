package com.pelrorex.remoteconfig;

/**
 * Interface to get Values from RemoteConfig
 */
public interface ConfigValues {
    /**
     * Each getter takes a remote config key and returns its value.
     */
    long getLong(String string);
    String getString(String string);
    boolean getBoolean(String string);
}
