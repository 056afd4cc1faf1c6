/*
 * Pairs the story navigation screen with its presenter. View covers the pager, the segmented
 * progress bar, the overlay and the pause and resume hooks. Presenter receives taps by view id,
 * long presses, the first initVideos call and teardown. WelcomeActivity implements View and
 * creates AppNavPresenter only after the stories load.
 */
package com.pelrorex.ui.contract;

import com.pelrorex.ui.base.view.BaseView;
import com.pelrorex.ui.model.VideoModel;

import java.util.List;

public interface AppNavContract {
    interface View extends BaseView {
        int getCurrentPosition();

        void showVideos(List<VideoModel> videoList, int size);

        void scrollToPosition(int position);

        void setupProgress(int max, int count);

        // long, so that an activity as this view does not meet Activity's final setProgress(int).
        void setProgress(long progress);

        void updateProgress(int progress, int max, long duration);

        void pauseProgress();

        void resumeProgress();

        void showOverlay();

        void hideOverlay();

        void onScreenPaused();

        void onScreenResumed();
    }

    interface Presenter {
        void initVideos();

        void onClick(int id);

        void onLongPress();

        void onLongPressRelease();

        List<VideoModel> getVideoList();

        void onDestroy();
    }
}
