// Stand-in for ExoPlayer 2.9's CacheEvictor: only the members this app calls.
package com.google.android.exoplayer2.upstream.cache;

public interface CacheEvictor {
    // Called after a key's content was read or written, and, oldest first, for each key found
    // on disk when a cache opens.
    void onKeyTouched(Cache cache, String key);
}
