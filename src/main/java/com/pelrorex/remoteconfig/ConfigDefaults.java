/*
 * Holds a shared constant default Long value of 1.
 */
package com.pelrorex.remoteconfig;

public class ConfigDefaults {
    public static final Long DEFAULT_VALUE = 1L;

}
