/*
 * Links a video screen's player to VideoPresenter. Through View the presenter reads the duration
 * and played position, toggles playWhenReady and shows errors; it also hands the player its
 * EventListener.
 */
package com.pelrorex.ui.contract;

import com.google.android.exoplayer2.Player;

public interface VideoContract {
    interface View {
        long getDuration();

        long getCurrentPlayedDuration();

        void playFromStart();

        void showProgress();

        void hideProgress();

        void onError(String errorMessage);

        void updatePlayWhenReady(boolean playWhenReadyFlag);
    }

    interface Presenter {
        Player.EventListener getPlayerListener();

        void onDestroy();
    }
}
