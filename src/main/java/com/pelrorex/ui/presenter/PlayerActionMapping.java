package com.pelrorex.ui.presenter;

import com.pelrorex.player.state.LifecycleEvent;
import com.pelrorex.player.state.PlayerAction;

/**
 * Switch indices for the {@link PlayerAction} and {@link LifecycleEvent} constants.
 */
public final class PlayerActionMapping {
    /**
     * Sized from values(), so a newly added constant maps to 0 and does not overflow the array.
     */
    public static final int[] $SwitchMap$com$sports$player$state$PlayerAction = new int[PlayerAction.values().length];
    public static final int[] $SwitchMap$com$sports$player$state$LifecycleEvent;

    static {
        $SwitchMap$com$sports$player$state$PlayerAction[PlayerAction.PAUSE.ordinal()] = 1;
        $SwitchMap$com$sports$player$state$PlayerAction[PlayerAction.RESUME.ordinal()] = 2;
        $SwitchMap$com$sports$player$state$PlayerAction[PlayerAction.STOP.ordinal()] = 3;
        $SwitchMap$com$sports$player$state$PlayerAction[PlayerAction.PLAY.ordinal()] = 4;
        // This array is created inside the static block, after the PlayerAction entries are
        // filled.
        $SwitchMap$com$sports$player$state$LifecycleEvent = new int[LifecycleEvent.values().length];
        $SwitchMap$com$sports$player$state$LifecycleEvent[LifecycleEvent.ON_RESUME.ordinal()] = 1;
        $SwitchMap$com$sports$player$state$LifecycleEvent[LifecycleEvent.ON_PAUSE.ordinal()] = 2;
    }
}
