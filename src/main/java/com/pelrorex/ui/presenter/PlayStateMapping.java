package com.pelrorex.ui.presenter;

import com.pelrorex.player.state.PlayerState;

/**
 * Switch indices for the {@link PlayerState} constants.
 */
public final class PlayStateMapping {
    /**
     * Indexed by ordinal. Each value is the constant's 1-based case number, and constants not
     * listed stay 0.
     */
    public static final int[] $SwitchMap$com$sports$player$state$PlayerState = new int[PlayerState.values().length];

    static {
        $SwitchMap$com$sports$player$state$PlayerState[PlayerState.NEXT.ordinal()] = 1;
        $SwitchMap$com$sports$player$state$PlayerState[PlayerState.ERROR.ordinal()] = 2;
        $SwitchMap$com$sports$player$state$PlayerState[PlayerState.BUFFERING.ordinal()] = 3;
        $SwitchMap$com$sports$player$state$PlayerState[PlayerState.PLAYING.ordinal()] = 4;
    }
}
