/*
 * Lookup table from PlayerState ordinal to a branch number. STATE_NONE maps to 1 and every other
 * state stays 0.
 */
package app.player.controls;

import player2.PlayerState;

public abstract class PlayerStateSwitchMap {
    public static final int[] WhenMappings_PlayerState;

    static {
        int[] stateMap = new int[PlayerState.values().length];
        try {
            stateMap[PlayerState.STATE_NONE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        WhenMappings_PlayerState = stateMap;
    }
}
