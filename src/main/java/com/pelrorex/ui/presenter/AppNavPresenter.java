/*
 * Drives a paged video player. The constructor takes the video list from the JsonParser singleton,
 * and initVideos plays the first video, sizes the pager, registers for lifecycle callbacks and
 * subscribes to RxBus player-state and progress events. Taps, long presses, bus states and screen
 * pause/resume become VideoStateHandler calls on the current VideoModel, each followed by an RxBus
 * publish of that video or of the shared PlayerLifecycleEvent. Raw pager positions from the view
 * are wrapped into list indices by modulo, and errorCount is shared between the state subscription
 * and onRightTap. Subscriptions go into the base class's composite disposable, and onDestroy
 * removes the lifecycle observer and detaches.
 */
package com.pelrorex.ui.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.dailycutting.R;
import com.pelrorex.model.JsonParser;
import com.pelrorex.event.model.PlayerLifecycleEvent;
import com.pelrorex.event.model.ProgressEvent;
import com.pelrorex.handler.VideoStateHandler.PlayerEvents;
import com.pelrorex.handler.VideoStateHandler.PlayerStates;
import com.pelrorex.handler.VideoStateHandler;
import com.pelrorex.ui.presenter2.BasePresenter;
import com.pelrorex.ui.contract.AppNavContract;
import com.pelrorex.ui.model.VideoModel;
import com.pelrorex.utils.AppLogger;
import com.pelrorex.utils.RxBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AppNavPresenter extends BasePresenter<AppNavContract.View> implements LifecycleObserver, AppNavContract.Presenter {
    private final String tag = "AppNavPresenter";
    private List<VideoModel> videoModelList;
    private int videoSize;
    private int minVideoThresholdSize;
    /**
     * Each video owns this many progress units, so the video at index i spans i*10000 up to
     * (i+1)*10000 of the overall bar.
     */
    private final int progressMultiplier = 10000;
    /**
     * Checked with >, so the error screen needs at least 4 errors since the last NEXT.
     */
    private final int maxErrorCount = 3;
    private int errorCount;
    /**
     * Never assigned, so it stays 0, and a left tap whose wrapped index is 0 only resets progress
     * instead of going back.
     */
    private int firstItemPosition;
    private final AppNavContract.View view2;
    private final Lifecycle lifecycle;
    
    private final VideoModel getCurrentVideo() {
        return videoModelList.get(getCurrentValidIndex());
    }
    
    private final int getCurrentValidIndex() {
        return getValidVideoListPosition(view2.getCurrentPosition());
    }
    
    // Wraps any position into the bounds of the video list.
    private final int getValidVideoListPosition(int position) {
        // Example: with 5 videos, pager position 7 gives index 2.
        return position % videoModelList.size();
    }
    
    @Override
    public void initVideos() {
        onAttach(view2);
        if (videoModelList.isEmpty()) {
            view2.showError("No Videos");
        } else {
            VideoModel firstVideo = CollectionsKt.first(videoModelList);
            VideoStateHandler.companion.play(firstVideo);
            // Lists of up to 3 videos get exactly that many pages. Longer lists get
            // Integer.MAX_VALUE pages, so the pager keeps going and positions wrap by modulo; for
            // example, 5 videos at position 12 play index 2.
            videoSize = videoModelList.size() <= minVideoThresholdSize ? videoModelList.size() : Integer.MAX_VALUE;
            // Observer registration and bus subscriptions happen only for a non-empty list; the
            // empty case just shows an error.
            lifecycle.addObserver(this);
            listenEvents();
            view2.showVideos(videoModelList, videoSize);
        }
    }
    
    @Override
    public void onDestroy() {
        lifecycle.removeObserver(this);
        super.onDetach();
    }
    
    private final void listenEvents() {
        Disposable disposable = RxBus.INSTANCE.listen(PlayerStates.class).subscribe(new Consumer<PlayerStates>() {
            @Override
            public final void accept(PlayerStates state) {
                AppLogger.logInfo(tag, "State " + state);
                if (state != null) {
                    // NEXT clears errorCount and ERROR increments it, and both then advance like a
                    // right tap. BUFFERING and PLAYING pause and resume the progress bar. Any
                    // other state, or null, falls through to the second log line.
                    switch (state) {
                        case NEXT:
                            errorCount = 0;
                            onRightTap(view2.getCurrentPosition());
                            return;
                        case ERROR:
                            errorCount = errorCount + 1;
                            onRightTap(view2.getCurrentPosition());
                            return;
                        case BUFFERING:
                            view2.pauseProgress();
                            return;
                        case PLAYING:
                            view2.resumeProgress();
                            return;
                        default:
                            break;
                    }
                }
                AppLogger.logInfo(tag, "State " + state);
            }
        });
        getCompositeDisposable().add(disposable);
        listenProgressEvent();
        // The total bar length is size*10000 minus size*50; for 4 videos that is 40000 - 200 =
        // 39800.
        int maxProgress = videoModelList.size() * progressMultiplier - videoModelList.size() * 50;
        view2.setupProgress(maxProgress, videoModelList.size());
    }
    
    private final void listenProgressEvent() {
        Disposable disposable = RxBus.INSTANCE.listen(ProgressEvent.class).subscribe(new Consumer<ProgressEvent>() {
            @Override
            public final void accept(ProgressEvent event) {
                // Progress is the current video's base plus its played fraction scaled to 10000.
                // The fraction counts only when the event is for the current video and its
                // position is not negative. Example: index 2 at position 3000 of duration 12000
                // gives 20000 + 2500 = 22500, with an upper bound of 30000 passed below.
                int baseProgress = progressMultiplier * getCurrentValidIndex();
                int progress = event.getVideoId() == getCurrentVideo().getId() && event.getPosition() >= 0L
                        ? (int) ((float) event.getPosition() / event.getDuration() * progressMultiplier) + baseProgress : baseProgress;
                view2.setProgress(baseProgress);
                // A negative duration is clamped to 0 only after progress was computed, so the
                // clamp affects just the value handed to updateProgress.
                if (event.getDuration() < 0L) {
                    event.setDuration(0L);
                }
                view2.updateProgress(progress, baseProgress + progressMultiplier, event.getDuration());
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                AppLogger.logWarning(tag, "Error " + throwable.getMessage());
                throwable.printStackTrace();
                // An RxJava stream ends after emitting an error, so the handler subscribes again
                // to keep receiving progress events; each new subscription is added to the
                // composite disposable.
                listenProgressEvent();
            }
        });
        getCompositeDisposable().add(disposable);
    }
    
    public void onLeftTap(int currentPosition) {
        // On the first video a left tap just rewinds the bar to 0, without stopping, scrolling or
        // replaying.
        if (getValidVideoListPosition(currentPosition) == firstItemPosition) {
            view2.setProgress(0);
            return;
        }
        stopPlayingAndNotify(currentPosition);
        // The previous pager position is raw; it is wrapped into a list index only for the play
        // call.
        int position = prevPosition(currentPosition);
        view2.scrollToPosition(position);
        startPlayingAndNotify(getValidVideoListPosition(position));
    }
    
    public void onRightTap(int currentPosition) {
        AppLogger.logInfo(tag, "onRightTap " + currentPosition);
        // Both conditions must hold: more than 3 errors since the last NEXT, and a raw pager
        // position beyond the list size, which a looping pager can reach. Otherwise the tap
        // advances.
        if (errorCount > maxErrorCount && currentPosition > videoModelList.size()) {
            view2.showError("Something went wrong!!!");
            return;
        }
        // The current video is stopped and announced before the pager scrolls, and then the
        // wrapped next index is played.
        stopPlayingAndNotify(currentPosition);
        int position = nextPosition(currentPosition);
        view2.scrollToPosition(position);
        startPlayingAndNotify(getValidVideoListPosition(position));
    }
    
    @Override
    public void onLongPress() {
        int index = getValidVideoListPosition(view2.getCurrentPosition());
        VideoModel video = videoModelList.get(index);
        if (VideoStateHandler.companion.isPlaying(video)) {
            view2.hideOverlay();
            VideoStateHandler.companion.pause(video);
            // PlayerLifecycleEvent.INSTANCE is one shared object whose fields are overwritten
            // before each publish, so subscribers see the video id and event that were set last.
            PlayerLifecycleEvent.INSTANCE.setVideoId(video.getId());
            PlayerLifecycleEvent.INSTANCE.setEvent(PlayerEvents.ON_PAUSE);
            PlayerLifecycleEvent event = PlayerLifecycleEvent.INSTANCE;
            RxBus.INSTANCE.publish(event);
        }
    }
    
    @Override
    public void onLongPressRelease() {
        VideoModel video = getCurrentVideo();
        // Only a paused video is resumed, and the overlay hidden on long press comes back
        // afterwards.
        if (VideoStateHandler.companion.isPaused(video)) {
            view2.resumeProgress();
            VideoStateHandler.companion.resume(video);
            PlayerLifecycleEvent.INSTANCE.setVideoId(video.getId());
            PlayerLifecycleEvent.INSTANCE.setEvent(PlayerEvents.ON_RESUME);
            PlayerLifecycleEvent event = PlayerLifecycleEvent.INSTANCE;
            RxBus.INSTANCE.publish(event);
            view2.showOverlay();
        }
    }
    
    @Override
    public void onClick(int id) {
        // Every id other than rlLeft counts as a right tap.
        if (id == R.id.rlLeft) {
            onLeftTap(view2.getCurrentPosition());
        } else {
            onRightTap(view2.getCurrentPosition());
        }
    }
    
    private final void stopPlayingAndNotify(int currentPosition) {
        VideoModel video = videoModelList.get(getValidVideoListPosition(currentPosition));
        VideoStateHandler.companion.stop(video);
        // The VideoModel itself is posted on RxBus so subscribers learn of the state change.
        RxBus.INSTANCE.publish(video);
    }
    
    // Past the last page of a short (non-looping) list the pager goes back to its first page.
    private final int nextPosition(int position) {
        // For a looping pager of Integer.MAX_VALUE pages, 6 simply becomes 7; for 3 videos,
        // position 2 becomes 0.
        return (position + 1) % videoSize;
    }
    
    private final int prevPosition(int position) {
        // No wrap happens here, because the first-item check in onLeftTap keeps wrapped index 0
        // from stepping back.
        return position - 1;
    }
    
    private final void startPlayingAndNotify(int currentPosition) {
        // Expects an already wrapped list index, not a pager position.
        VideoModel video = videoModelList.get(currentPosition);
        VideoStateHandler.companion.play(video);
        RxBus.INSTANCE.publish(video);
    }
    
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        VideoModel video = getCurrentVideo();
        // Only a playing video is paused, but the view is told the screen paused either way.
        if (VideoStateHandler.companion.isPlaying(video)) {
            VideoStateHandler.companion.pause(video);
            view2.pauseProgress();
            PlayerLifecycleEvent.INSTANCE.setVideoId(video.getId());
            PlayerLifecycleEvent.INSTANCE.setEvent(PlayerEvents.ON_PAUSE);
            PlayerLifecycleEvent event = PlayerLifecycleEvent.INSTANCE;
            RxBus.INSTANCE.publish(event);
        }
        view2.onScreenPaused();
    }
    
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        // The overlay is shown on every resume; playback and progress resume only if the video was
        // paused.
        view2.showOverlay();
        VideoModel video = getCurrentVideo();
        if (VideoStateHandler.companion.isPaused(video)) {
            VideoStateHandler.companion.resume(video);
            view2.resumeProgress();
            PlayerLifecycleEvent.INSTANCE.setVideoId(video.getId());
            PlayerLifecycleEvent.INSTANCE.setEvent(PlayerEvents.ON_RESUME);
            PlayerLifecycleEvent event = PlayerLifecycleEvent.INSTANCE;
            RxBus.INSTANCE.publish(event);
        }
        view2.onScreenResumed();
    }
    
    @Override
    public List<VideoModel> getVideoList() {
        return videoModelList;
    }
    
    public AppNavPresenter(AppNavContract.View view, Lifecycle lifecycle) {
        super();
        this.view2 = view;
        this.lifecycle = lifecycle;
        JsonParser jsonParser = JsonParser.getInstance();
        // The list is whatever JsonParser holds when the presenter is built, and StoryPresenter's
        // fetch stores its result there.
        List<VideoModel> list = jsonParser.getVideoModelList();
        this.videoModelList = list;
        this.minVideoThresholdSize = 3;
    }
}
