package com.pelrorex.ui.presenter;

import com.pelrorex.handler.VideoStateHandler.PlayerStates;

/**
 * Switch indices for the {@link PlayerStates} constants.
 */
public final class PlayStateMapping {
    /**
     * Indexed by ordinal. Each value is the constant's 1-based case number, and constants not
     * listed stay 0.
     */
    public static final int[] $SwitchMap$com$sports$player$state$PlayerState = new int[PlayerStates.values().length];

    static {
        $SwitchMap$com$sports$player$state$PlayerState[PlayerStates.NEXT.ordinal()] = 1;
        $SwitchMap$com$sports$player$state$PlayerState[PlayerStates.ERROR.ordinal()] = 2;
        $SwitchMap$com$sports$player$state$PlayerState[PlayerStates.BUFFERING.ordinal()] = 3;
        $SwitchMap$com$sports$player$state$PlayerState[PlayerStates.PLAYING.ordinal()] = 4;
    }
}
