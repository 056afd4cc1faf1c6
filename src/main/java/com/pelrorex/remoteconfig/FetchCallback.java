/*
 * Receives whether a remote config fetch succeeded, true on success.
 */
package com.pelrorex.remoteconfig;

public interface FetchCallback{
        void onResult(boolean status);
    }
