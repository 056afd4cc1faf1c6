/*
 * Only INSTANCE can exist, because the constructor is private. Every holder therefore sees the
 * same video id and event, and each setter call changes what receivers of earlier publishes will
 * read.
 */
package com.pelrorex.event.model;

import com.pelrorex.handler.VideoStateHandler.PlayerEvents;

public final class PlayerLifecycleEvent {
    public static final PlayerLifecycleEvent INSTANCE = new PlayerLifecycleEvent();
    private int videoId;
    private PlayerEvents event;

    private PlayerLifecycleEvent() {
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public PlayerEvents getEvent() {
        return event;
    }

    public void setEvent(PlayerEvents event) {
        this.event = event;
    }
}
