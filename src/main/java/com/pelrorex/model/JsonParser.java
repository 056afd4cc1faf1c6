/*
 * Holds a process-wide list of VideoModel objects that is set from elsewhere. initialize() must
 * run before getInstance(), which returns null until then.
 */
package com.pelrorex.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelrorex.ui.model.VideoModel;

import java.util.ArrayList;
import java.util.List;

public class JsonParser {
    public static final String TAG = "a";
    private static JsonParser mJsonParserInstance = null;

    private StoryContainer mStoryModel = null;
    private List<VideoModel> videoModelList = null;

    /**
     * Other object references
     */
    private Gson mGson;

    /**
     * Initialization
     */
    private JsonParser() {
        mGson = new GsonBuilder().create();
    }

    public static void initialize() {
        if (mJsonParserInstance == null)
            mJsonParserInstance = new JsonParser();
    }

    public static JsonParser getInstance() {
        return mJsonParserInstance;
    }

    public void setVideoModelList(List<VideoModel> videoModelList) {
        this.videoModelList = videoModelList;
    }

    public List<VideoModel> getVideoModelList(){
        // Returns a fresh empty list when none is set, so callers never get null, but changes made
        // to that empty list are not kept.
        return videoModelList != null ? videoModelList : new ArrayList<VideoModel>();
    }

}
