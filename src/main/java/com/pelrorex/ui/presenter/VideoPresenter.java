package com.pelrorex.ui.presenter;

import androidx.lifecycle.Lifecycle;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.pelrorex.event.model.PlayerLifecycleEvent;
import com.pelrorex.event.model.ProgressEvent;
import com.pelrorex.handler.VideoStateHandler;
import com.pelrorex.handler.VideoStateHandler.PlayerStates;
import com.pelrorex.ui.contract.VideoContract;
import com.pelrorex.ui.model.VideoModel;
import com.pelrorex.utils.RxBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

/**
 * Drives one VideoFragment's player from the bus, and reports its player's states and progress
 * while its video is the playing one.
 */
public final class VideoPresenter implements VideoContract.Presenter {
    /**
     * At 100 ms, a playing video publishes ten progress events a second.
     */
    private final long progressInterval = 100L;
    private final VideoContract.View view;
    private final VideoModel videoModel;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Null until the first error and never cleared afterwards, so every later PLAY reports the
     * error again.
     */
    private ExoPlaybackException playerError;

    private final Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // STATE_IDLE and any other state fall through and change nothing.
            switch (playbackState) {
                // Drives one video screen's player from RxBus commands and reports the player's
                // states and progress back to the bus. The constructor subscribes to three
                // streams: VideoModel commands and PlayerLifecycleEvents, each filtered to this
                // video's id, and a 100 ms main-thread tick. Commands become view calls that
                // start, pause or resume the player. Player callbacks show or hide the spinner and
                // publish a PlayerStates value, but only while VideoStateHandler reports this
                // video as the playing one. The last player error is kept so that a later PLAY can
                // report it again, and onDestroy ends all three subscriptions at once.
                case Player.STATE_BUFFERING:
                    view.showProgress();
                    // The spinner shows for any buffering, but the bus hears about it only from
                    // the video that is currently playing.
                    publishIfPlaying(PlayerStates.BUFFERING);
                    break;
                case Player.STATE_READY:
                    view.hideProgress();
                    publishIfPlaying(PlayerStates.PLAYING);
                    break;
                case Player.STATE_ENDED:
                    publishIfPlaying(PlayerStates.NEXT);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // Stored before reporting so that a later PLAY can replay the error.
            playerError = error;
            view.onError(error.getMessage());
            publishIfPlaying(PlayerStates.ERROR);
        }
    };

    public VideoPresenter(VideoContract.View view, Lifecycle lifecycle, VideoModel videoModel) {
        this.view = view;
        this.videoModel = videoModel;
        // Neither bus subscription uses observeOn, so PublishSubject runs these handlers on the
        // thread that published the event.
        compositeDisposable.add(RxBus.INSTANCE.listen(VideoModel.class)
                .filter(video -> video.getId() == videoModel.getId())
                .subscribe(video -> onVideoState(video.getVideoState())));
        compositeDisposable.add(RxBus.INSTANCE.listen(PlayerLifecycleEvent.class)
                .filter(event -> event.getVideoId() == videoModel.getId())
                .subscribe(event -> onLifecycleEvent(event.getEvent())));
        // The tick runs on the main thread, so the view's duration and position getters are read
        // there.
        compositeDisposable.add(Observable.interval(progressInterval, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(tick -> VideoStateHandler.companion.isPlaying(videoModel))
                .subscribe(tick -> RxBus.INSTANCE.publish(new ProgressEvent(videoModel.getId(), view.getCurrentPlayedDuration(), view.getDuration()))));
    }

    private void onVideoState(VideoStateHandler.VideoStates state) {
        switch (state) {
            case PAUSE:
            // PAUSE and STOP both only clear playWhenReady; nothing here releases the player.
            case STOP:
                view.updatePlayWhenReady(false);
                break;
            case RESUME:
                view.updatePlayWhenReady(true);
                break;
            case PLAY:
                // A player that failed before its video was the playing one reports it now.
                if (playerError != null) {
                    playerListener.onPlayerError(playerError);
                } else {
                    view.playFromStart();
                }
                break;
        }
    }

    private void onLifecycleEvent(VideoStateHandler.PlayerEvents event) {
        // Only resume and pause act; any other lifecycle event is ignored.
        switch (event) {
            case ON_RESUME:
                view.updatePlayWhenReady(true);
                break;
            case ON_PAUSE:
                view.updatePlayWhenReady(false);
                break;
            default:
                break;
        }
    }

    private void publishIfPlaying(PlayerStates state) {
        // isPlaying is checked when each state is published, not when the listener was created.
        if (VideoStateHandler.companion.isPlaying(videoModel)) {
            RxBus.INSTANCE.publish(state);
        }
    }

    @Override
    public Player.EventListener getPlayerListener() {
        return playerListener;
    }

    @Override
    public void onDestroy() {
        compositeDisposable.dispose();
    }
}
