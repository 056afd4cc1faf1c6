/*
 * Maps each PlayerStates ordinal to a fixed case number from 1 to 4 for NEXT, ERROR, BUFFERING and
 * PLAYING; any other constant keeps the array default of 0.
 */
package com.pelrorex.ui.presenter;

import com.pelrorex.handler.VideoStateHandler.PlayerStates;

/**
 * Switch indices for the {@link PlayerStates} constants.
 */
public final class PlayStateMapping {
    public static final int[] playerStateCases = new int[PlayerStates.values().length];

    static {
        playerStateCases[PlayerStates.NEXT.ordinal()] = 1;
        playerStateCases[PlayerStates.ERROR.ordinal()] = 2;
        playerStateCases[PlayerStates.BUFFERING.ordinal()] = 3;
        playerStateCases[PlayerStates.PLAYING.ordinal()] = 4;
    }
}
