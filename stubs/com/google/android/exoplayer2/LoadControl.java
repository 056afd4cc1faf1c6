// Stand-in for ExoPlayer 2.9's LoadControl: only the members this app calls.
package com.google.android.exoplayer2;

public interface LoadControl {
}
