/*
 * Builds lookup tables indexed by enum ordinal. Each slot is guarded, so a missing constant leaves
 * its slot at 0 instead of failing class initialization.
 */
package app.player.controls2;

import player2.PlayerController;

import video.ScaleMode;

public abstract class PlayerSwitchMaps {
    /**
     * Has one slot per ScaleMode constant. Slot 0 holds 1, slot 1 holds 2 when SCALE_FIT resolves,
     * and every other slot reads 0.
     */
    public static final int[] scaleModeMap;

    static {
        int[] scaleModes = new int[ScaleMode.values().length];
        try {
            scaleModes[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ScaleMode scaleFit = ScaleMode.SCALE_FIT;
            scaleModes[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        scaleModeMap = scaleModes;
        int[] states = new int[PlayerController.values().length];
        try {
            states[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            PlayerController stateNone = PlayerController.STATE_NONE;
            states[0] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
