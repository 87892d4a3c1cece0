/*
 * Builds the lookup table that ScaleTypeAction switches on, once at class load. It is indexed by
 * ImageScale ordinal: entry 0 holds 1, entry 1 holds 2, and the rest stay 0.
 */
package app.player.ui4;

import Pc.ImageScale;

import player2.PlayerState;

public abstract class WhenMappings {
   // maps ImageScale ordinals to switch cases
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] scaleMapping = new int[ImageScale.values().length];
      try {
         scaleMapping[0] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ImageScale fit = ImageScale.SCALE_FIT;
         scaleMapping[1] = 2;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = scaleMapping;
      int[] stateMapping = new int[PlayerState.values().length];
      try {
         stateMapping[2] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         PlayerState none = PlayerState.STATE_NONE;
         stateMapping[0] = 2;
      } catch (NoSuchFieldError e) {}
   }
}
