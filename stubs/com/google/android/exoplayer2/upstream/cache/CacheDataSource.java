// Stand-in for ExoPlayer 2.9's CacheDataSource: only the members this app calls.
package com.google.android.exoplayer2.upstream.cache;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSink;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

// Serves the bytes the cache holds for the key, then reads the rest from upstream (from that
// offset) and writes it into the cache through the sink.
public final class CacheDataSource implements DataSource {
    public static final int FLAG_IGNORE_CACHE_ON_ERROR = 2;
    public static final int CACHE_IGNORED_REASON_ERROR = 0;

    public interface EventListener {
        void onCachedBytesRead(long cacheSizeBytes, long cachedBytesRead);

        void onCacheIgnored(int reason);
    }

    private final Cache cache;
    private final DataSource upstream;
    private final DataSource cacheReadDataSource;
    private final DataSink cacheWriteDataSink;
    private final boolean ignoreCacheOnError;
    private final EventListener eventListener;
    private Uri uri;
    private String key;
    private long position;
    private long bytesRemaining;
    private DataSource currentSource;
    private boolean sinkOpen;
    private boolean cacheIgnored;
    private long cachedBytesRead;

    public CacheDataSource(Cache cache, DataSource upstream, DataSource cacheReadDataSource,
            DataSink cacheWriteDataSink, int flags, EventListener eventListener) {
        this.cache = cache;
        this.upstream = upstream;
        this.cacheReadDataSource = cacheReadDataSource;
        this.cacheWriteDataSink = cacheWriteDataSink;
        // Only this flag is read. ExoPlayer's other CacheDataSource flags, for blocking on the
        // cache and for skipping it on unset-length requests, have no effect here.
        this.ignoreCacheOnError = (flags & FLAG_IGNORE_CACHE_ON_ERROR) != 0;
        this.eventListener = eventListener;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        key = CacheUtil.getKey(dataSpec);
        position = dataSpec.absoluteStreamPosition;
        bytesRemaining = dataSpec.length;
        // The bypass after a cache error lasts only until the next open. With this flag set,
        // ExoPlayer's CacheDataSource keeps skipping the cache on later opens once it has seen an
        // error.
        cacheIgnored = false;
        cachedBytesRead = 0;
        long contentLength = cache.getContentLength(key);
        if (contentLength != C.LENGTH_UNSET) {
            long available = Math.max(0, contentLength - position);
            bytesRemaining = bytesRemaining == C.LENGTH_UNSET
                    ? available : Math.min(bytesRemaining, available);
        }
        if (bytesRemaining != 0) {
            openNextSource();
        }
        return bytesRemaining;
    }

    private void openNextSource() throws IOException {
        long cached = cacheIgnored ? 0 : cache.getCachedLength(key);
        if (position < cached) {
            long length = bytesRemaining == C.LENGTH_UNSET
                    ? cached - position : Math.min(cached - position, bytesRemaining);
            try {
                cacheReadDataSource.open(new DataSpec(Uri.fromFile(cache.getContentFile(key)),
                        position, length, key));
                currentSource = cacheReadDataSource;
                cache.touch(key);
                return;
            } catch (IOException e) {
                onCacheError(e);
            }
        }
        long length = upstream.open(new DataSpec(uri, position, bytesRemaining, key));
        currentSource = upstream;
        if (bytesRemaining == C.LENGTH_UNSET && length != C.LENGTH_UNSET) {
            bytesRemaining = length;
            cache.setContentLength(key, position + length);
        }
        if (!cacheIgnored) {
            try {
                cacheWriteDataSink.open(new DataSpec(uri, position, bytesRemaining, key));
                sinkOpen = true;
            } catch (IOException e) {
                onCacheError(e);
            }
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (readLength == 0) {
            return 0;
        }
        if (bytesRemaining == 0) {
            return -1;
        }
        boolean fromCache = currentSource == cacheReadDataSource;
        int read;
        try {
            read = currentSource.read(buffer, offset, readLength);
        } catch (IOException e) {
            if (!fromCache) {
                throw e;
            }
            // A failed cache read is swallowed here and the read carries on from upstream.
            // ExoPlayer's CacheDataSource rethrows such an error even with
            // FLAG_IGNORE_CACHE_ON_ERROR set.
            onCacheError(e);
            read = -1;
        }
        if (read == -1) {
            closeCurrentSource();
            if (fromCache) {
                // The cached bytes are used up: carry on from the cache's end.
                openNextSource();
                return read(buffer, offset, readLength);
            }
            // Upstream ended before the requested length, so this is the end of the content.
            cache.setContentLength(key, position);
            bytesRemaining = 0;
            return -1;
        }
        if (fromCache) {
            cachedBytesRead += read;
        } else if (sinkOpen) {
            try {
                cacheWriteDataSink.write(buffer, offset, read);
            } catch (IOException e) {
                onCacheError(e);
            }
        }
        position += read;
        if (bytesRemaining != C.LENGTH_UNSET) {
            bytesRemaining -= read;
        }
        return read;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        uri = null;
        try {
            closeCurrentSource();
        } finally {
            closeSink();
            if (eventListener != null && cachedBytesRead > 0) {
                eventListener.onCachedBytesRead(cache.getCacheSpace(), cachedBytesRead);
            }
            cachedBytesRead = 0;
        }
    }

    private void closeCurrentSource() throws IOException {
        if (currentSource != null) {
            DataSource toClose = currentSource;
            currentSource = null;
            toClose.close();
        }
    }

    private void closeSink() throws IOException {
        if (sinkOpen) {
            sinkOpen = false;
            try {
                cacheWriteDataSink.close();
            } catch (IOException e) {
                onCacheError(e);
            }
        }
    }

    // Rethrows, unless errors make the rest of this read bypass the cache.
    private void onCacheError(IOException e) throws IOException {
        if (!ignoreCacheOnError) {
            throw e;
        }
        if (!cacheIgnored) {
            cacheIgnored = true;
            if (sinkOpen) {
                sinkOpen = false;
                try {
                    cacheWriteDataSink.close();
                } catch (IOException ignored) {
                    // Already bypassing the cache.
                }
            }
            if (eventListener != null) {
                eventListener.onCacheIgnored(CACHE_IGNORED_REASON_ERROR);
            }
        }
    }
}
