// Stand-in for ExoPlayer 2.9's DefaultLoadControl: only the members this app calls.
package com.google.android.exoplayer2;

public class DefaultLoadControl implements LoadControl {
    public DefaultLoadControl() {
    }
}
