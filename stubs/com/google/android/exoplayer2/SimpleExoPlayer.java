// Stand-in for ExoPlayer 2.9's SimpleExoPlayer: only the members this app calls.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

// Plays nothing: loads the duration from the media source, then lets the position follow the
// clock while ready and playing. All methods are called, and all listeners told, on the main
// looper.
public class SimpleExoPlayer implements ExoPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable endRunnable = this::onEnded;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private long durationMs = C.TIME_UNSET;
    private long positionMs;
    private long positionTimeMs;
    private int loadGeneration;

    SimpleExoPlayer() {
    }

    @Override
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        int generation = ++loadGeneration;
        durationMs = C.TIME_UNSET;
        if (resetPosition) {
            positionMs = 0;
        }
        // Idle while the manifest loads; buffering then ready are reported once it has loaded.
        setState(STATE_IDLE);
        // The state stays idle until the loader thread reports back, whereas ExoPlayer's prepare
        // moves the player to buffering at once.
        new Thread(() -> {
            try {
                long loadedDurationMs = mediaSource.loadDurationMs();
                handler.post(() -> onLoaded(generation, loadedDurationMs, null));
            } catch (Exception e) {
                handler.post(() -> onLoaded(generation, C.TIME_UNSET, e));
            }
        }, "SimpleExoPlayer:Loader").start();
    }

    private void onLoaded(int generation, long loadedDurationMs, Exception error) {
        if (generation != loadGeneration) {
            return;
        }
        if (error != null) {
            ExoPlaybackException exception =
                    new ExoPlaybackException("Source error: " + error.getMessage(), error);
            for (EventListener listener : listeners) {
                listener.onPlayerError(exception);
            }
            setState(STATE_IDLE);
            return;
        }
        durationMs = loadedDurationMs;
        positionMs = Math.min(positionMs, durationMs);
        setState(STATE_BUFFERING);
        setState(STATE_READY);
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        freezePosition();
        this.playWhenReady = playWhenReady;
        notifyStateChanged();
        scheduleEnd();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public long getCurrentPosition() {
        if (playbackState != STATE_READY || !playWhenReady) {
            return positionMs;
        }
        long position = positionMs + SystemClock.uptimeMillis() - positionTimeMs;
        return durationMs == C.TIME_UNSET ? position : Math.min(position, durationMs);
    }

    /**
     * windowIndex is ignored here, whereas ExoPlayer seeks within the given window of the
     * timeline.
     */
    @Override
    public void seekTo(int windowIndex, long positionMs) {
        long max = durationMs == C.TIME_UNSET ? Long.MAX_VALUE : durationMs;
        this.positionMs = Math.max(0, Math.min(positionMs, max));
        positionTimeMs = SystemClock.uptimeMillis();
        if (playbackState == STATE_ENDED) {
            setState(STATE_READY);
        } else {
            scheduleEnd();
        }
    }

    @Override
    public void stop() {
        loadGeneration++;
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        loadGeneration++;
        freezePosition();
        playbackState = STATE_IDLE;
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }

    private void setState(int state) {
        freezePosition();
        if (playbackState != state) {
            playbackState = state;
            notifyStateChanged();
        }
        scheduleEnd();
    }

    private void freezePosition() {
        positionMs = getCurrentPosition();
        positionTimeMs = SystemClock.uptimeMillis();
    }

    private void notifyStateChanged() {
        boolean playWhenReady = this.playWhenReady;
        int state = playbackState;
        handler.post(() -> {
            for (EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, state);
            }
        });
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endRunnable);
        if (playbackState == STATE_READY && playWhenReady && durationMs != C.TIME_UNSET) {
            handler.postDelayed(endRunnable, Math.max(0, durationMs - getCurrentPosition()));
        }
    }

    private void onEnded() {
        setState(STATE_ENDED);
    }
}
