/*
 * The id, url and imageUrl are fixed, while playWhenReady and videoState can change, and
 * videoState starts as null. VideoPresenter matches a VideoModel published on RxBus by id and acts
 * on its videoState, so publishing a model is a command to the player with that id. setPlaying
 * writes the same flag that getPlayWhenReady reads.
 */
package com.pelrorex.ui.model;

import com.pelrorex.handler.VideoStateHandler.VideoStates;

/**
 * One playable story: its id, DASH manifest url, artwork url and play state.
 */
public final class VideoModel {
    private final int id;
    private final String url;
    private boolean playWhenReady;
    private final String imageUrl;
    private VideoStates videoState;

    public VideoModel(int id, String url, boolean playWhenReady, String imageUrl) {
        this.id = id;
        this.url = url;
        this.playWhenReady = playWhenReady;
        this.imageUrl = imageUrl;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlaying(boolean playing) {
        this.playWhenReady = playing;
    }

    public VideoStates getVideoState() {
        return videoState;
    }

    public void setVideoState(VideoStates videoState) {
        this.videoState = videoState;
    }
}
