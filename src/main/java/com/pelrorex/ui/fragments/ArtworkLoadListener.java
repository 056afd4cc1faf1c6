/*
 * Implements the drawable callback so that a loaded drawable becomes the artwork shown by a player
 * view.
 */
package com.pelrorex.ui.fragments;

import android.graphics.drawable.Drawable;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pelrorex.ui.listeners.DrawableListener;

/**
 * Shows a loaded drawable as the player's default artwork.
 */
public final class ArtworkLoadListener implements DrawableListener {
    final PlayerView playerView;

    ArtworkLoadListener(PlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onDrawableReady(Drawable drawable) {
        // Artwork display is switched on first so that the default artwork set next is actually
        // shown.
        playerView.setUseArtwork(true);
        playerView.setDefaultArtwork(drawable);
    }
}
