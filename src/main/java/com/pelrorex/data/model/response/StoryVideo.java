/*
 * Video part of a story item; it carries only the item's url.
 */
package com.pelrorex.data.model.response;

public final class StoryVideo {
    private String url;

    public String getUrl() {
        return url;
    }
}
