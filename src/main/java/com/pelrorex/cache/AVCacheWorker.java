package com.pelrorex.cache;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheUtil;
import com.google.android.exoplayer2.util.PriorityTaskManager;

import com.pelrorex.utils.AppLogger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This is worker class which download provided audio/video url and
 * cache that into predefined cache space
 */
public class AVCacheWorker extends Worker {

    // Set when WorkManager stops this work, so the download stops too.
    private final AtomicBoolean canceled = new AtomicBoolean();

    // Constructor
    public AVCacheWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @Override
    public void onStopped() {
        canceled.set(true);
    }

    // Method runs in background to Download Video and cache
    @NonNull
    @Override
    public Result doWork() {
        // Getting input data
        String downloadUrl = getInputData().getString("download_url");
        // A missing priority defaults to 0. The DataSpec below caches only bytes 0 to 204799 (200
        // KiB) of the media.
        int downloadPriority = getInputData().getInt("download_priority", 0);

        // Create Cache
        DataSpec dataSpec = new DataSpec(Uri.parse(downloadUrl), 0L, 204800, null);
        Cache cache = MediaCache.getInstance().getCache(getApplicationContext());

        // Create CacheDataSourceFactory
        CacheDataSourceFactory cacheDataSourceFactory = MediaCache.getInstance()
                .createCacheDataSourceFactory(getApplicationContext());

        // Create buffer and task manager
        byte[] buffer = new byte[1024];
        // CacheUtil.cache waits while a higher priority is registered on this shared manager, so
        // earlier URLs in a batch go first.
        PriorityTaskManager manager = MediaCache.getInstance().getTaskManager();

        // Priority
        manager.add(downloadPriority);

        // Create caching counter to track caching
        CacheUtil.CachingCounters counters = new CacheUtil.CachingCounters();

        // Start Caching
        try {
            // Blocks until the range is cached or the work is stopped; bytes already in the cache
            // are not downloaded again.
            CacheUtil.cache(dataSpec, cache, cacheDataSourceFactory.createDataSource(), buffer, manager, downloadPriority, counters, canceled, false);
            // The priority must be removed on both paths, or lower-priority workers stay blocked.
            manager.remove(downloadPriority);
            AppLogger.logWarning("Media_Caching", "Done caching for media : " + downloadUrl + " with priority : " + downloadPriority);
            return Result.success();
        } catch (Exception e) {
            manager.remove(downloadPriority);
            e.printStackTrace();
            AppLogger.logWarning("Media_Caching", "Exception while caching media : " + downloadUrl);
            // Failure is final; WorkManager does not retry this request.
            return Result.failure();
        }
    }
}
