// Stand-in for ExoPlayer 2.9's MediaSource: only the members this app calls.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public interface MediaSource {
    // Stand-in hook for the player: loads the media description and returns its duration in ms.
    // Blocking, so the player calls it off the main thread.
    long loadDurationMs() throws IOException;
}
