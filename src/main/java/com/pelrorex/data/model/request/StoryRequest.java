package com.pelrorex.data.model.request;

/**
 * JSON body of the stories API call.
 */
public final class StoryRequest {
    private final String companyId;
    private final long playlistId;

    public StoryRequest(String companyId, long playlistId) {
        this.companyId = companyId;
        this.playlistId = playlistId;
    }
}
