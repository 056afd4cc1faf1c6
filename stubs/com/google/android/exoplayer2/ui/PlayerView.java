// Stand-in for ExoPlayer 2.9's PlayerView: only the members this app calls.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.exoplayer2.Player;

// A plain FrameLayout whose only child is an ImageView showing the default artwork while
// artwork is used.
public class PlayerView extends FrameLayout {
    private final ImageView artworkView;
    private Player player;
    private boolean useArtwork = true;
    private Drawable defaultArtwork;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        artworkView = new ImageView(context);
        artworkView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(artworkView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        updateArtwork();
    }

    /**
     * Only stores the player here; ExoPlayer's PlayerView also attaches its video surface and
     * controls to the player.
     */
    public void setPlayer(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public void setUseArtwork(boolean useArtwork) {
        this.useArtwork = useArtwork;
        updateArtwork();
    }

    public void setDefaultArtwork(Drawable defaultArtwork) {
        this.defaultArtwork = defaultArtwork;
        updateArtwork();
    }

    private void updateArtwork() {
        boolean show = useArtwork && defaultArtwork != null;
        artworkView.setImageDrawable(show ? defaultArtwork : null);
        artworkView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
