/*
 * Holds one element of a story item: a type string and a url, both filled from the JSON reply.
 */
package com.pelrorex.data.model.response;

public final class StoryElement {
    private String type;
    private String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
