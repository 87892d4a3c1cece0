/*
 * Builds a PlayerState lookup table exposed as WhenMappings_PlayerState. The state whose ordinal
 * is 4 maps to 1 and every other state maps to 0. An ImageScale table is also filled during class
 * loading.
 */
package app.player.ui2;

import player2.PlayerState;

import scale.ImageScale;

public abstract class ScaleTypeSwitchMap {
    public static final int[] WhenMappings_PlayerState;

    static {
        int[] stateMap = new int[PlayerState.values().length];
        try {
            stateMap[4] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        WhenMappings_PlayerState = stateMap;
        int[] scaleMap = new int[ImageScale.values().length];
        try {
            scaleMap[0] = 1;
        } catch (NoSuchFieldError ignored2) {
        }
        try {
            scaleMap[ImageScale.SCALE_FIT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored3) {
        }
    }
}
