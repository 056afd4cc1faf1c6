package com.pelrorex.handler;

import com.pelrorex.ui.model.VideoModel;

/*
* Holds the video, player and event states, and helpers that read and change the state of a video
*/
public final class VideoStateHandler {
    public enum VideoStates {
        PLAY, RESUME, PAUSE, STOP
    }

    public enum PlayerStates {
        NEXT, ERROR, BUFFERING, PLAYING
    }

    public enum PlayerEvents {
        ON_PAUSE, ON_RESUME, ON_COMPLETE
    }

    //Helpers for reading and changing the state of a video
    public static final Companion companion = new Companion();
    public static final class Companion {
        private Companion() {}

        /**
         * A STOP state is not PAUSE, so a stopped video is not reported as paused. A null video
         * throws NullPointerException.
         */
        public final boolean isPaused(VideoModel video) {
            return video.getVideoState() == VideoStates.PAUSE;
        }

        public final boolean isPlaying(VideoModel video) {
            return video.getVideoState() == VideoStates.PLAY;
        }

        public final void play(VideoModel video) {
            video.setPlaying(true);
            // Both setters are called together so the playing flag and the state stay in step.
            video.setVideoState(VideoStates.PLAY);
        }

        public final void pause(VideoModel video) {
            video.setPlaying(false);
            video.setVideoState(VideoStates.PAUSE);
        }

        public final void stop(VideoModel video) {
            video.setPlaying(false);
            video.setVideoState(VideoStates.STOP);
        }

        /**
         * Stores PLAY, not RESUME, so isPlaying returns true after a resume. A RESUME state set
         * elsewhere would make isPlaying return false.
         */
        public final void resume(VideoModel video) {
            video.setPlaying(true);
            video.setVideoState(VideoStates.PLAY);
        }
    }
}
