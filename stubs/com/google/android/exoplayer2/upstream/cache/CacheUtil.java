// Stand-in for ExoPlayer 2.9's CacheUtil: only the members this app calls.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.PriorityTaskManager;

import java.io.EOFException;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CacheUtil {
    public static final class CachingCounters {
        public volatile long alreadyCachedBytes;
        public volatile long newlyCachedBytes;
        public volatile long contentLength = C.LENGTH_UNSET;

        public CachingCounters() {
        }
    }

    private CacheUtil() {
    }

    // The cache key of a DataSpec: its key, or else its URI string.
    public static String getKey(DataSpec dataSpec) {
        return dataSpec.key != null ? dataSpec.key : dataSpec.uri.toString();
    }

    // Reads the DataSpec's range through dataSource, so that the cache ends up holding it.
    // Throws InterruptedException if isCanceled gets set.
    public static void cache(DataSpec dataSpec, Cache cache, CacheDataSource dataSource,
            byte[] buffer, PriorityTaskManager priorityTaskManager, int priority,
            CachingCounters counters, AtomicBoolean isCanceled, boolean enableEOFException)
            throws IOException, InterruptedException {
        if (counters == null) {
            counters = new CachingCounters();
        }
        String key = getKey(dataSpec);
        long start = dataSpec.absoluteStreamPosition;
        counters.alreadyCachedBytes = cachedInRange(cache, key, start, dataSpec.length);
        counters.newlyCachedBytes = 0;
        counters.contentLength = dataSpec.length;
        if (priorityTaskManager != null) {
            // This waits for priority only once, before opening. ExoPlayer's CacheUtil calls
            // proceed again before it reads each uncached block.
            priorityTaskManager.proceed(priority);
        }
        throwIfCanceled(isCanceled);
        long totalRead = 0;
        try {
            // The whole range is read through dataSource, already cached bytes included.
            // ExoPlayer's CacheUtil reads only the uncached parts and skips the cached spans.
            long length = dataSource.open(dataSpec);
            if (length != C.LENGTH_UNSET) {
                counters.contentLength = length;
            }
            int read;
            while (true) {
                throwIfCanceled(isCanceled);
                read = dataSource.read(buffer, 0, buffer.length);
                if (read == -1) {
                    break;
                }
                totalRead += read;
            }
        } finally {
            dataSource.close();
        }
        counters.newlyCachedBytes = Math.max(0,
                cachedInRange(cache, key, start, totalRead) - counters.alreadyCachedBytes);
        if (dataSpec.length != C.LENGTH_UNSET && totalRead < dataSpec.length) {
            counters.contentLength = totalRead;
            if (enableEOFException) {
                throw new EOFException();
            }
        } else if (counters.contentLength == C.LENGTH_UNSET) {
            counters.contentLength = totalRead;
        }
    }

    private static long cachedInRange(Cache cache, String key, long start, long length) {
        long end = cache.getCachedLength(key);
        if (length != C.LENGTH_UNSET) {
            end = Math.min(end, start + length);
        }
        return Math.max(0, end - start);
    }

    private static void throwIfCanceled(AtomicBoolean isCanceled) throws InterruptedException {
        if (isCanceled != null && isCanceled.get()) {
            throw new InterruptedException();
        }
    }
}
