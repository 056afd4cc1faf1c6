// Stand-in for ExoPlayer 2.9's DefaultTrackSelector: only the members this app calls.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {
    public DefaultTrackSelector() {
    }
}
