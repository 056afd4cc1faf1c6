/*
 * A playback progress sample for one video. VideoPresenter builds one on each 100 ms tick from the
 * played position and the duration; only the duration can change after construction.
 */
package com.pelrorex.event.model;

public final class ProgressEvent {
    private final int videoId;
    private final long position;
    private long duration;

    public ProgressEvent(int videoId, long position, long duration) {
        this.videoId = videoId;
        this.position = position;
        this.duration = duration;
    }

    public int getVideoId() {
        return videoId;
    }

    public long getPosition() {
        return position;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
