// Stand-in for Fabric's Fabric entry point: starts nothing and records nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private static final Fabric instance = new Fabric();

    private Fabric() {
    }

    public static Fabric with(Context context, Object... kits) {
        return instance;
    }
}
