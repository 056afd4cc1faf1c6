/*
 * Singleton whose provideStoryInteractor builds a new StoryInteractor, wired to a new
 * StoryRemoteSource over ApiClient.Companion.getInstance(), on every call.
 */
package com.pelrorex.ui.interactor;

import com.pelrorex.repository.ApiClient;
import com.pelrorex.repository.StoryRemoteSource;

public final class StoryInteractorFactory
{
    public static final StoryInteractorFactory INSTANCE;
    
    public final StoryInteractor provideStoryInteractor() {
        return new StoryInteractor(new StoryRemoteSource(ApiClient.Companion.getInstance()));
    }
    
    private StoryInteractorFactory() {
    }
    
    static {
        INSTANCE = new StoryInteractorFactory();
    }
}
