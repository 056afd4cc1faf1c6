// Stand-in for ExoPlayer 2.9's DefaultRenderersFactory: only the members this app calls.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory implements RenderersFactory {
    public DefaultRenderersFactory(Context context) {
    }
}
