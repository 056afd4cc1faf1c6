// Stand-in for ExoPlayer 2.9's LeastRecentlyUsedCacheEvictor: only the members this app calls.
package com.google.android.exoplayer2.upstream.cache;

import java.util.Iterator;
import java.util.LinkedHashSet;

// Removes the least recently used keys while the cache holds more than maxBytes.
public final class LeastRecentlyUsedCacheEvictor implements CacheEvictor {
    private final long maxBytes;
    private final LinkedHashSet<String> keys = new LinkedHashSet<>();

    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
        this.maxBytes = maxBytes;
    }

    @Override
    public synchronized void onKeyTouched(Cache cache, String key) {
        keys.remove(key);
        keys.add(key);
        Iterator<String> oldestFirst = keys.iterator();
        while (cache.getCacheSpace() > maxBytes && oldestFirst.hasNext()) {
            String oldest = oldestFirst.next();
            if (oldest.equals(key)) {
                break;
            }
            oldestFirst.remove();
            cache.removeKey(oldest);
        }
    }
}
