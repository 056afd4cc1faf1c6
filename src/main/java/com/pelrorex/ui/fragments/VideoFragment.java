/*
 * Hosts a DASH video player in a fragment and acts as the view side of a presenter. When the view
 * is created, the presenter is built from the fragment lifecycle and the video model. A player is
 * then created, bound to the player view, given the model's image as artwork, prepared with a DASH
 * source and handed the presenter's player listener. The remaining contract methods show or hide
 * progress, toast errors, change play-when-ready and report duration and position.
 */
package com.pelrorex.ui.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import com.dailycutting.R;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.pelrorex.cache.MediaCache;
import com.pelrorex.ui.fragment.CachedViewFragment;
import com.pelrorex.ui.contract.VideoContract;
import com.pelrorex.ui.model.VideoModel;
import com.pelrorex.ui.presenter.VideoPresenter;
import com.pelrorex.utils.ToastUtils;
import com.pelrorex.utils.UIUtils;

import java.util.HashMap;

public final class VideoFragment extends CachedViewFragment implements LifecycleObserver, Player.EventListener, VideoContract.View {
    private ExoPlayer player;
    private VideoModel videoModel;
    private VideoContract.Presenter presenter;
    private long startPosition;
    private long defaultDuration;
    private HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_video_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Lifecycle lifecycle = this.getLifecycle();
        // The presenter must exist before initPlayer, which registers its player listener.
        // videoModel must already be set through setVideoModel, or initPlayer dereferences null.
        this.presenter = new VideoPresenter(this, lifecycle, this.videoModel);
        this.initPlayer(this.videoModel);
    }

    private final void initPlayer(VideoModel videoModel) {
        PlayerView playerView = (PlayerView)this.findCachedViewById(R.id.playerView);
        this.player = ExoPlayerFactory.newSimpleInstance(playerView.getContext(), new DefaultRenderersFactory(playerView.getContext()), new DefaultTrackSelector(), new DefaultLoadControl());
        playerView.setPlayer(this.player);
        UIUtils.loadImageInto(this.getContext(), videoModel.getImageUrl(), new ArtworkLoadListener(playerView));
        Uri uri = Uri.parse(videoModel.getUrl());
        MediaSource mediaSource = this.buildMediaSource(uri);
        ExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            // resetPosition is true and resetState is false, so playback starts at the source's
            // default position while the player's other state is kept.
            currentPlayer.prepare(mediaSource, true, false);
        }

        Player viewPlayer = playerView.getPlayer();
        // onDestroyView removes whatever getPlayerListener returns at that point, so it has to be
        // the same listener added here.
        viewPlayer.addListener(this.presenter.getPlayerListener());
        Player readyPlayer = playerView.getPlayer();
        // Playback starts on its own only if the model asks for it; otherwise the player waits for
        // updatePlayWhenReady or playFromStart.
        readyPlayer.setPlayWhenReady(videoModel.getPlayWhenReady());
    }

    private final MediaSource buildMediaSource(Uri uri) {
        // The URI is always treated as a DASH manifest, built with the factory the MediaCache
        // singleton supplies for this context.
        DashMediaSource mediaSource = MediaCache.getInstance().getDashMediaSourceFactory(this.getContext()).createMediaSource(uri);
        return mediaSource;
    }

    @Override
    public long getDuration() {
        // After releasePlayer has cleared the field, the duration falls back to defaultDuration.
        ExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            return currentPlayer.getDuration();
        } else {
            return this.defaultDuration;
        }
    }

    @Override
    public long getCurrentPlayedDuration() {
        ExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            return currentPlayer.getCurrentPosition();
        } else {
            // Without a player, the same defaultDuration field is returned as the position.
            return this.defaultDuration;
        }
    }

    @Override
    public void playFromStart() {
        ExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            // The start value serves as both the window index and the position.
            currentPlayer.seekTo((int)this.startPosition, this.startPosition);
            currentPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void showProgress() {
        ProgressBar progressBar = (ProgressBar)this.findCachedViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        ProgressBar progressBar = (ProgressBar)this.findCachedViewById(R.id.circularProgressBar);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtils.showToast(this.getContext(), errorMessage);
    }

    @Override
    public void updatePlayWhenReady(boolean playWhenReadyFlag) {
        PlayerView playerView = (PlayerView)this.findCachedViewById(R.id.playerView);
        Player viewPlayer = playerView.getPlayer();
        // This goes through the player view rather than the player field, so the fragment's view
        // must still exist.
        viewPlayer.setPlayWhenReady(playWhenReadyFlag);
    }

    public final void setVideoModel(VideoModel videoModel) {
        this.videoModel = videoModel;
    }

    @Override
    public void onDestroyView() {
        PlayerView playerView = (PlayerView)this.findCachedViewById(R.id.playerView);
        Player viewPlayer = playerView.getPlayer();
        // The listener is removed while the player view still exposes the player. The view cache
        // is cleared only after super.onDestroyView, so the lookups above still hit it.
        viewPlayer.removeListener(this.presenter.getPlayerListener());
        this.releasePlayer();
        this.presenter.onDestroy();
        super.onDestroyView();
        this.clearViewCache();
    }

    private final void releasePlayer() {
        // The player is stopped before it is released. Nulling the field afterward makes the
        // getters use defaultDuration and makes playFromStart do nothing.
        ExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.stop();
        }

        currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.release();
        }

        this.player = null;
    }

    @Override
    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView = (View)this.viewCache.get(viewId);
        if (cachedView == null) {
            View rootView = this.getView();
            // With no root view, nothing is cached, so a later call tries the lookup again.
            if (rootView == null) {
                return null;
            }

            cachedView = rootView.findViewById(viewId);
            // A found view comes from the map on later calls. For example, the player view is
            // searched for once and then reused by updatePlayWhenReady and onDestroyView.
            this.viewCache.put(viewId, cachedView);
        }

        return cachedView;
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            // Clearing keeps views from a destroyed hierarchy from being returned after a new view
            // is created.
            this.viewCache.clear();
        }

    }
}
