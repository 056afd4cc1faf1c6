// Stand-in for ExoPlayer 2.9's CacheDataSink: only the members this app calls.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSink;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

// Writes the bytes of the opened DataSpec into the cache at their position.
public final class CacheDataSink implements DataSink {
    private final Cache cache;
    private String key;
    private long position;

    public CacheDataSink(Cache cache) {
        this.cache = cache;
    }

    @Override
    public void open(DataSpec dataSpec) {
        key = CacheUtil.getKey(dataSpec);
        position = dataSpec.absoluteStreamPosition;
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        cache.write(key, position, buffer, offset, length);
        position += length;
    }

    @Override
    public void close() {
        key = null;
    }
}
