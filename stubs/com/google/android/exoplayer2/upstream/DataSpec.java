// Stand-in for ExoPlayer 2.9's DataSpec: only the members this app calls.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

public final class DataSpec {
    public final Uri uri;
    public final long absoluteStreamPosition;
    // C.LENGTH_UNSET means to the end of the content.
    public final long length;
    // Cache key; null means the URI string is used.
    public final String key;

    public DataSpec(Uri uri, long absoluteStreamPosition, long length, String key) {
        this.uri = uri;
        this.absoluteStreamPosition = absoluteStreamPosition;
        this.length = length;
        this.key = key;
    }
}
