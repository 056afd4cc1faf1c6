/*
 * Runs the launch screen. While the first-launch preference is false it forwards to
 * OnboardActivity and finishes. Otherwise it waits for RemoteConfigManager to initialize and has
 * StoryPresenter fetch the stories. On success it builds an AppNavPresenter that drives a
 * swipe-locked pager of VideoFragments, a segmented progress bar and an overlay through the
 * AppNavContract.View methods. Taps and long presses on the left and right touch zones pass
 * through TouchEventHelper to this activity and then on to AppNavPresenter. Progress for the
 * current story is a linear ObjectAnimator, cancelled whenever a new position is set or a new
 * animation starts.
 */
package com.pelrorex.ui.activities;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dailycutting.R;
import com.pelrorex.cache.StoryCacheManager;
import com.pelrorex.remoteconfig.RemoteConfigManager;
import com.pelrorex.ui.contract.AppNavContract;
import com.pelrorex.ui.fragments.VideoFragment;
import com.pelrorex.ui.helper.TouchEventHelper;
import com.pelrorex.ui.listeners.TouchEventListener;
import com.pelrorex.ui.model.VideoModel;
import com.pelrorex.ui.presenter.AppNavPresenter;
import com.pelrorex.ui.presenter.StoryPresenter;
import com.pelrorex.ui.story.StoryView;
import com.pelrorex.ui.views.LockableViewPager;
import com.pelrorex.ui.views.SegmentedProgressbarDrawable;
import com.pelrorex.utils.AppPreferences;
import com.pelrorex.utils.ShakeToSendLogHandler;
import com.pelrorex.utils.ToastUtils;

import java.util.List;

/**
 * The launcher: sends a first launch to onboarding, else loads the stories and plays them in a
 * pager of VideoFragments.
 */
public class WelcomeActivity extends BaseActivity implements StoryView, AppNavContract.View, TouchEventListener {
    private StoryPresenter storyPresenter;
    private AppNavContract.Presenter appNavPresenter;
    private LockableViewPager videoPager;
    private ProgressBar storyProgress;
    private ProgressBar loadingProgress;
    private View overlay;
    private ObjectAnimator progressAnimator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isFirstTimeLaunch is set once onboarding has been finished.
        if (!AppPreferences.getInstance().isFirstTimeLaunch()) {
            startActivity(new Intent(this, OnboardActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_welcome);
        videoPager = findViewById(R.id.videoPager);
        // Drags cannot change the story, so the pager moves only through scrollToPosition.
        videoPager.setSwipeLocked(true);
        storyProgress = findViewById(R.id.storyProgress);
        loadingProgress = findViewById(R.id.loadingProgress);
        overlay = findViewById(R.id.overlay);
        new ShakeToSendLogHandler().init(this, this);
        storyPresenter = new StoryPresenter();
        storyPresenter.onAttach(this);
        // Stories are fetched only after config initialization calls back. The reported status is
        // ignored, so the fetch happens whatever it says.
        RemoteConfigManager.initialize(status -> storyPresenter.fetchStories());
    }

    @Override
    public void showLoading() {
        loadingProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingProgress.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        hideLoading();
        // A null message falls back to the generic error string.
        ToastUtils.showToast(this, message != null ? message : getString(R.string.error_txt));
    }

    @Override
    public void onStoryFetchCompleted(List<VideoModel> videoList) {
        // appNavPresenter stays null until a fetch succeeds, which is why onDestroy checks it. The
        // touch zones get their listener only here, so onClick and the long-press callbacks always
        // find a presenter.
        appNavPresenter = new AppNavPresenter(this, getLifecycle());
        // Posts TouchEventHelper's timed work to the main thread.
        TouchEventHelper touchEventHelper = new TouchEventHelper(this, new Handler(Looper.getMainLooper()));
        findViewById(R.id.rlLeft).setOnTouchListener(touchEventHelper);
        findViewById(R.id.rlRight).setOnTouchListener(touchEventHelper);
        appNavPresenter.initVideos();
    }

    @Override
    public int getCurrentPosition() {
        return videoPager.getCurrentItem();
    }

    @Override
    public void showVideos(List<VideoModel> videoList, int size) {
        // getCount can be larger than the list; the modulo wraps positions back into it. For
        // example, position 5 with 3 videos shows the video at index 2. The list must be
        // non-empty, because position % 0 throws ArithmeticException.
        videoPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                VideoFragment fragment = new VideoFragment();
                fragment.setVideoModel(videoList.get(position % videoList.size()));
                return fragment;
            }

            @Override
            public int getCount() {
                return size;
            }
        });
        // Queues a background download of the first story into the media cache once the adapter
        // exists.
        StoryCacheManager.getInstance().cacheFirstStory();
    }

    @Override
    public void scrollToPosition(int position) {
        videoPager.setCurrentItem(position);
        // The cache manager gets an index inside the list: pager position 7 with 4 videos gives 3.
        StoryCacheManager.getInstance().onStoryIndexChanged(position % appNavPresenter.getVideoList().size());
    }

    @Override
    public void setupProgress(int max, int count) {
        storyProgress.setMax(max);
        // Splits the bar into count segments: white for filled, translucent white for the rest.
        storyProgress.setProgressDrawable(new SegmentedProgressbarDrawable(count,
                ContextCompat.getColor(this, R.color.white), ContextCompat.getColor(this, R.color.transparent_white)));
    }

    @Override
    public void setProgress(long progress) {
        if (progressAnimator != null) {
            // Cancels first so that a running animation cannot overwrite the jump. The cast to int
            // truncates the long.
            progressAnimator.cancel();
        }
        storyProgress.setProgress((int) progress);
    }

    /**
     * Animates to max over the part of duration that is left, measured from the segment start
     * that setProgress set.
     */
    @Override
    public void updateProgress(int progress, int max, long duration) {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        // Example: duration 5000, max 300, progress 150 and a bar at 100 give 5000 × 150 / 200 =
        // 3750 ms. Math.max(1, …) avoids dividing by zero when the bar is already at max.
        long timeLeft = duration * (max - progress) / Math.max(1, max - storyProgress.getProgress());
        // The "progress" property makes the animator call ProgressBar.setProgress(int) on the bar,
        // not this activity's setProgress(long).
        progressAnimator = ObjectAnimator.ofInt(storyProgress, "progress", progress, max);
        progressAnimator.setInterpolator(new LinearInterpolator());
        // A progress above max makes timeLeft negative, so it is clamped to zero.
        progressAnimator.setDuration(Math.max(0L, timeLeft));
        progressAnimator.start();
    }

    @Override
    public void pauseProgress() {
        // Pause and resume keep the animator's position. Both do nothing before the first
        // updateProgress.
        if (progressAnimator != null) {
            progressAnimator.pause();
        }
    }

    @Override
    public void resumeProgress() {
        if (progressAnimator != null) {
            progressAnimator.resume();
        }
    }

    @Override
    public void showOverlay() {
        overlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOverlay() {
        overlay.setVisibility(View.GONE);
    }

    @Override
    public void onScreenPaused() {
        // The presenter has already paused the playing story and the progress.
    }

    @Override
    public void onScreenResumed() {
        // The presenter has already resumed the paused story and the progress.
    }

    @Override
    public void onClick(View view) {
        // Passes the view id so the presenter can tell the left zone from the right.
        appNavPresenter.onClick(view.getId());
    }

    @Override
    public void onLongClick() {
        appNavPresenter.onLongPress();
    }

    @Override
    public void onLongClickRelease() {
        appNavPresenter.onLongPressRelease();
    }

    @Override
    protected void onDestroy() {
        // Both presenters are null when a first launch returned early, and appNavPresenter is also
        // null when no fetch succeeded.
        if (appNavPresenter != null) {
            appNavPresenter.onDestroy();
        }
        if (storyPresenter != null) {
            storyPresenter.onDetach();
        }
        super.onDestroy();
    }
}
