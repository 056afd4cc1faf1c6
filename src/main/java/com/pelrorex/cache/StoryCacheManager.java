package com.pelrorex.cache;

import androidx.lifecycle.LiveData;
import androidx.work.WorkInfo;

import com.pelrorex.ui.model.VideoModel;
import com.pelrorex.utils.AppLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * This manager cache the first story then the neighbor of current story
 */
public class StoryCacheManager extends BaseCacheScheduler {

    private static StoryCacheManager instance = null;
    private List<VideoModel> stories = new ArrayList<>();
    private StoryCacheManager() { }

    /**
     * Creating single instance of StoryCacheManager
     */
    public static StoryCacheManager getInstance() {
        // createInstance repeats the null check under the class lock.
        if (instance == null) {
            instance = createInstance();
        }
        return instance;
    }

    /**
     * Creating instance of StoryCacheManager
     */
    private static synchronized StoryCacheManager createInstance() {
        if (instance == null) {
            instance = new StoryCacheManager();
        }
        return instance;
    }

    // Setting list of stories in cache manager, Basically this is needed to
    // Cache neighbor of any story
    public void setStories(List<VideoModel> videoModelList) {
        // Stores the caller's list by reference, so later changes to that list affect neighbor
        // lookups.
        this.stories = videoModelList;
    }

    // When ever index of story changes This method will be called
    // So that we start caching neighbor of current story
    public void onStoryIndexChanged(int currentStoryIndex) {
        AppLogger.logWarning("Media_Caching", "Current Story Index : " + currentStoryIndex);
        // Enqueuing cancels all earlier caching work, including an unfinished first-story
        // download.
        cacheNeighbors(currentStoryIndex);
    }

    // This method start caching neighbor of current story index
    private void cacheNeighbors(int currentStoryIndex) {
        AppLogger.logWarning("Media_Caching", "Start caching for Story Index : " + currentStoryIndex);
        // For index 3 of 10 this queues stories 2 then 4, and the previous story gets the higher
        // priority. Index 0 skips the previous story and the last index skips the next one. Any
        // index outside 0 to size-1 makes get throw.
        List<String> mediaToCache = new ArrayList<>();

        // Caching previous story
        if (currentStoryIndex != 0)
            mediaToCache.add(stories.get(currentStoryIndex - 1).getUrl());

        // Caching Next Story
        if (currentStoryIndex < stories.size() - 1)
            mediaToCache.add(stories.get(currentStoryIndex + 1).getUrl());

        // start caching
        enqueueAll(mediaToCache);
    }

    /**
     * Caching the first story from list of stories for fastest response
     *
     * @return this returns LiveData which is non-null to observe manually
     */
    public LiveData<List<WorkInfo>> cacheFirstStory() {
        AppLogger.logWarning("Media_Caching", "Start caching for first Story");
        List<String> mediaToCache = new ArrayList<>();
        // Throws IndexOutOfBoundsException unless setStories has supplied a non-empty list.
        mediaToCache.add(stories.get(0).getUrl());
        return enqueueFirstStory(mediaToCache);
    }

}
