/*
 * One story in the stories reply: a numeric id, a thumbnail, an optional video and a list of
 * elements. Gson fills the private fields, so a missing key leaves null or zero.
 */
package com.pelrorex.data.model.response;

import java.util.List;

public final class StoryItem {
    private int id;
    private String thumbnail;
    private StoryVideo video;
    private List<StoryElement> elements;

    public int getId() {
        return id;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public StoryVideo getVideo() {
        return video;
    }

    public List<StoryElement> getElements() {
        return elements;
    }
}
