package com.pelrorex.ui.presenter;

import com.pelrorex.handler.VideoStateHandler.PlayerEvents;
import com.pelrorex.handler.VideoStateHandler.VideoStates;

/**
 * Switch indices for the {@link VideoStates} and {@link PlayerEvents} constants.
 */
public final class PlayerActionMapping {
    /**
     * Sized from values(), so a newly added constant maps to 0 and does not overflow the array.
     */
    public static final int[] $SwitchMap$com$sports$player$state$PlayerAction = new int[VideoStates.values().length];
    public static final int[] $SwitchMap$com$sports$player$state$LifecycleEvent;

    static {
        $SwitchMap$com$sports$player$state$PlayerAction[VideoStates.PAUSE.ordinal()] = 1;
        $SwitchMap$com$sports$player$state$PlayerAction[VideoStates.RESUME.ordinal()] = 2;
        $SwitchMap$com$sports$player$state$PlayerAction[VideoStates.STOP.ordinal()] = 3;
        $SwitchMap$com$sports$player$state$PlayerAction[VideoStates.PLAY.ordinal()] = 4;
        // This array is created inside the static block, after the PlayerAction entries are
        // filled.
        $SwitchMap$com$sports$player$state$LifecycleEvent = new int[PlayerEvents.values().length];
        $SwitchMap$com$sports$player$state$LifecycleEvent[PlayerEvents.ON_RESUME.ordinal()] = 1;
        $SwitchMap$com$sports$player$state$LifecycleEvent[PlayerEvents.ON_PAUSE.ordinal()] = 2;
    }
}
