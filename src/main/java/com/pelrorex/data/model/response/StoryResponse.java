/*
 * Top-level stories reply: a status code plus the list of story items that Gson parses.
 */
package com.pelrorex.data.model.response;

import java.util.List;

public final class StoryResponse {
    private int statusCode;
    private List<StoryItem> data;

    public int getStatusCode() {
        return statusCode;
    }

    public List<StoryItem> getData() {
        return data;
    }
}
