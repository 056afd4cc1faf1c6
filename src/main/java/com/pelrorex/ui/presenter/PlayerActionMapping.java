/*
 * Holds two tables indexed by ordinal: VideoStates PAUSE, RESUME, STOP and PLAY map to 1 through
 * 4, and PlayerEvents ON_RESUME and ON_PAUSE map to 1 and 2. Unlisted constants read 0.
 */
package com.pelrorex.ui.presenter;

import com.pelrorex.handler.VideoStateHandler.PlayerEvents;
import com.pelrorex.handler.VideoStateHandler.VideoStates;

/**
 * Switch indices for the {@link VideoStates} and {@link PlayerEvents} constants.
 */
public final class PlayerActionMapping {
    public static final int[] videoStateCases = new int[VideoStates.values().length];
    public static final int[] playerEventCases;

    static {
        videoStateCases[VideoStates.PAUSE.ordinal()] = 1;
        videoStateCases[VideoStates.RESUME.ordinal()] = 2;
        videoStateCases[VideoStates.STOP.ordinal()] = 3;
        videoStateCases[VideoStates.PLAY.ordinal()] = 4;
        // Being final without an initializer, this table must be created exactly once in the
        // static block before it is filled.
        playerEventCases = new int[PlayerEvents.values().length];
        playerEventCases[PlayerEvents.ON_RESUME.ordinal()] = 1;
        playerEventCases[PlayerEvents.ON_PAUSE.ordinal()] = 2;
    }
}
