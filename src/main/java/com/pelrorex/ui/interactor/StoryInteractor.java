/*
 * Builds a story request from remote config values and hands it to the remote source, returning
 * its Single unchanged. The playlist id and company id are read fresh on each fetch, and each
 * falls back to a default.
 */
package com.pelrorex.ui.interactor;

import com.pelrorex.data.model.request.StoryRequest;
import com.pelrorex.data.model.response.StoryResponse;
import com.pelrorex.repository.StoryRemoteSource;
import com.pelrorex.remoteconfig.ConfigDefaults;
import com.pelrorex.remoteconfig.RemoteConfigManager;

import io.reactivex.Single;

public final class StoryInteractor
{
    private final StoryRemoteSource storyRepository;
    
    public final Single<StoryResponse> fetchStories() {
        final long playlistId = this.getPlaylistId();
        final String companyId = this.getCompanyId();
        return this.storyRepository.fetchStories(new StoryRequest(companyId, playlistId));
    }
    
    private final long getPlaylistId() {
        final long id = RemoteConfigManager.getConfig().getLong("PLAY_LIST_ID");
        // Zero is treated as unset and swapped for ConfigDefaults.DEFAULT_VALUE.
        if (id == 0L) {
            return ConfigDefaults.DEFAULT_VALUE;
        }
        return id;
    }
    
    private final String getCompanyId() {
        final String companyId = RemoteConfigManager.getConfig().getString("COMPANY_ID");
        // Only null falls back to "1"; an empty string is passed through as the company id.
        if (companyId != null) {
            return companyId;
        }
        return "1";
    }
    
    public StoryInteractor(final StoryRemoteSource storyRepository) {
        this.storyRepository = storyRepository;
    }
}
