// Stand-in for ExoPlayer 2.9's ExoPlaybackException: only the members this app calls.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
