/*
 * A composable callback that draws UiHelpers.PlayerSheet again with the slot, texts, controls
 * flag, player, view and action captured at construction. The composer arrives as the first
 * argument. The second argument, the caller's changed value, is not read, and the saved
 * changedFlags are used instead.
 */
package app.player.ui4;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.functional.Modifier2;
import app.player.ui2.PlayerView;
import app.ui.util3.UiHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlayerContentLambda implements Function2 {
   public final Modifier2 slot;
   public final String title;
   public final String subtitle;
   public final boolean showControls;
   public final bd.a_2 player;
   public final PlayerView playerView;
   public final Function0 onAction;
   public final int changedFlags;

   public PlayerContentLambda(Modifier2 slot, String title, String subtitle, boolean showControls, bd.a_2 player, PlayerView playerView, Function0 onAction, int changedFlags) {
      this.slot = slot;
      this.title = title;
      this.subtitle = subtitle;
      this.showControls = showControls;
      this.player = player;
      this.playerView = playerView;
      this.onAction = onAction;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer currentComposer = (Composer) composer;
      // Bit 0 is set on the saved flags before they go through updateChangedFlags, so the sheet
      // receives the adjusted value rather than the raw one. For example, saved flags of 6 become
      // 7 before the update.
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      String subtitle = this.subtitle;
      bd.a_2 player = this.player;
      PlayerView playerView = this.playerView;
      Function0 onAction = this.onAction;
      UiHelpers.PlayerSheet(this.slot, this.title, subtitle, this.showControls, player, playerView, onAction, currentComposer, flags);
      return Unit.INSTANCE;
   }
}
