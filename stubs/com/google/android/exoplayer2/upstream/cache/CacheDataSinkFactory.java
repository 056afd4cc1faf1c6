// Stand-in for ExoPlayer 2.9's CacheDataSinkFactory: only the members this app calls.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSink;

public final class CacheDataSinkFactory implements DataSink.Factory {
    private final Cache cache;

    // maxCacheFileSize is not used: the stand-in keeps one file per key.
    public CacheDataSinkFactory(Cache cache, long maxCacheFileSize) {
        this.cache = cache;
    }

    @Override
    public DataSink createDataSink() {
        return new CacheDataSink(cache);
    }
}
