/*
 * A no-argument action that changes the scale type of a PlayerView. Then, if the shared
 * MutableState holds STATE_PLAYING, it runs the options callback of the PlayerRequest. Both
 * branches of the switch carry the same steps, so every caseIndex behaves alike and returns Unit.
 */
package app.player.ui4;

import Pc.ImageScale;

import androidx.compose.runtime.MutableState;

import app.player.controls.PlayerRequest;
import app.player.ui2.PlayerView;

import player2.PlayerState;

import D2.ExceptionFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScaleTypeAction implements Function0 {
   public final int caseIndex;
   public final PlayerView playerView;
   public final PlayerRequest callbacks;
   public final MutableState state;

   public ScaleTypeAction(PlayerView playerView, PlayerRequest callbacks, MutableState state, int caseIndex) {
      this.caseIndex = caseIndex;
      this.playerView = playerView;
      this.callbacks = callbacks;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      Object result;
      ImageScale scaleType;
      PlayerView view;
      switch(this.caseIndex) {
      case 0:
         // A null view leaves scaleType null, so the mapping below is skipped and no setter is
         // called; the playing check still runs.
         view = this.playerView;
         scaleType = null;
         if(view != null) {
            scaleType = view.getScaleType();
         }

         // toggle between fit and crop
         applyScale: {
            if(scaleType != null) {
               // The WhenMappings table turns the ordinal into a case. Ordinal 0 gives 1 and sets
               // SCALE_CROP. Ordinal 1 gives 2 and sets SCALE_FIT. Any other ordinal reads 0 and
               // throws ExceptionFactory.
               switch(WhenMappings.$EnumSwitchMapping$0[scaleType.ordinal()]) {
               case 1:
                  view.setScaleType(ImageScale.SCALE_CROP);
                  break applyScale;
               case 2:
                  view.setScaleType(ImageScale.SCALE_FIT);
                  break applyScale;
               default:
                  throw new ExceptionFactory(false);
               }
            }
         }

         // The check compares against the enum constant by reference, so any other stored value,
         // null included, skips the callback.
         if(this.state.getValue() == PlayerState.STATE_PLAYING) {
            this.callbacks.options.invoke();
         }

         result = Unit.INSTANCE;
         break;
      default:
         // Same steps as case 0, applied to the same view, request and state.
         view = this.playerView;
         scaleType = null;
         if(view != null) {
            scaleType = view.getScaleType();
         }

         // toggle between fit and crop
         applyScale: {
            if(scaleType != null) {
               switch(WhenMappings.$EnumSwitchMapping$0[scaleType.ordinal()]) {
               case 1:
                  view.setScaleType(ImageScale.SCALE_CROP);
                  break applyScale;
               case 2:
                  view.setScaleType(ImageScale.SCALE_FIT);
                  break applyScale;
               default:
                  throw new ExceptionFactory(false);
               }
            }
         }

         if(this.state.getValue() == PlayerState.STATE_PLAYING) {
            this.callbacks.options.invoke();
         }

         result = Unit.INSTANCE;
      }

      return result;
   }
}
