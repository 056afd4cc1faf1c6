/*
 * Keeps one process-wide media cache setup, created lazily: a SimpleCache in the app's external
 * files directory, a PriorityTaskManager and a DASH media source factory.
 * createCacheDataSourceFactory connects these pieces. Its sources read cached spans from disk,
 * fetch missing bytes over HTTP and write them back through a sink into that same cache, so
 * background prefetching and playback share the downloaded data.
 */
package com.pelrorex.cache;

import android.content.Context;

import com.dailycutting.R;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSinkFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.PriorityTaskManager;
import com.google.android.exoplayer2.util.Util;

import com.pelrorex.utils.AppLogger;

import java.io.File;

/**
 * Manager of caching the media
 * to create a cache and get cache and Caching DataSource
 */
public class MediaCache {

    // Static Instance cache for media
    private static MediaCache instance = null;
    // Data to cache media
    private Cache cache;
    /**
     * Shared by the caching workers so that their downloads are ranked against each other by
     * priority.
     */
    private PriorityTaskManager taskManager;
    /**
     * Built once on first request and then reused, so contexts passed on later calls are ignored.
     */
    private DashMediaSource.Factory dashFactory;

    /**
     * The check here takes no lock; createInstance repeats the null check under the class lock
     * before constructing.
     */
    public static MediaCache getInstance() {
        if (instance == null) {
            instance = createInstance();
        }
        return instance;
    }

    private static synchronized MediaCache createInstance() {
        if (instance == null) {
            instance = new MediaCache();
        }
        return instance;
    }

    // Contructor
    private MediaCache() {
    }

    // Creating a caching data source for Exo player
    synchronized CacheDataSourceFactory createCacheDataSourceFactory(Context context) {
        // The user agent combines the app name resource with the library's device and version
        // details.
        String userAgent = Util.getUserAgent(context, context.getString(R.string.app_name));

        // The HTTP source uses 25000 ms connect and read timeouts, reports transfers to a new
        // bandwidth meter and does not follow redirects across protocols.
        DefaultHttpDataSourceFactory factory = new DefaultHttpDataSourceFactory(userAgent,
                new DefaultBandwidthMeter(), 25000,
                25000, false);
        // Wraps the HTTP factory so file, asset and content URIs are read locally while http(s)
        // URIs go through it.
        DefaultDataSourceFactory upstreamFactory = new DefaultDataSourceFactory(context, factory);

        // Each source reads the shared cache first and goes upstream for misses. With
        // FLAG_IGNORE_CACHE_ON_ERROR, a cache error makes the rest of that read bypass the cache.
        return new CacheDataSourceFactory(getCache(context),
                upstreamFactory, new FileDataSourceFactory(), createCacheSinkFactory(context),
                CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, new CacheDataSource.EventListener() {
            // The listener only logs and does not change how data is read.
            @Override
            public void onCachedBytesRead(long cacheSizeBytes, long cachedBytesRead) {
                AppLogger.logWarning("Media Caching", "onCachedBytesRead cacheSizeBytes " + cacheSizeBytes);
            }

            @Override
            public void onCacheIgnored(int reason) {
                AppLogger.logWarning("Media Caching", "onCacheIgnored");
            }
        });
    }

    // Creating a sink factory for cache location
    private CacheDataSinkFactory createCacheSinkFactory(Context context) {
        // Writes into the shared cache, splitting data into cache files of at most 5242880 bytes
        // each.
        return new CacheDataSinkFactory(getCache(context),
                5242880L);
    }

    // Creating a mediasource factory for player
    public DashMediaSource.Factory getDashMediaSourceFactory(Context context) {
        // The context is only used on the first call.
        if (dashFactory == null) {
            dashFactory = new DashMediaSource.Factory(createCacheDataSourceFactory(context));
        }
        return dashFactory;
    }

    // Getting old taskmanager or creating new
    PriorityTaskManager getTaskManager() {
        if (taskManager == null) {
            taskManager = createTaskManager();
        }
        return taskManager;
    }

    // Creating task manager for caching
    private synchronized PriorityTaskManager createTaskManager() {
        // Uses the same lazy pattern as the instance: a locked recheck before creating the task
        // manager.
        if (taskManager == null) {
            taskManager = new PriorityTaskManager();
        }
        return taskManager;
    }

    // Creating or get existing cache
    Cache getCache(Context context) {
        // The sink and data source factories both obtain their Cache here, so reads and writes use
        // the same cache index.
        if (cache == null) {
            cache = createCache(context);
        }
        return cache;
    }

    // Creating new Cache
    private synchronized Cache createCache(Context context) {
        if (cache == null) {
            // Files live in a "story_media" folder inside the app's external files "media"
            // directory.
            File cacheDir = new File(context.getExternalFilesDir("media"), "story_media");
            // The evictor drops least recently used content once the cache holds more than
            // 104857600 bytes.
            cache = new SimpleCache(cacheDir, new LeastRecentlyUsedCacheEvictor(104857600L));
        }
        return cache;
    }

}
