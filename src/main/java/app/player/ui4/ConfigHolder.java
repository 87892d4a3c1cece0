/*
 * Keeps one shared composable, built once when the class loads by wrapping
 * OverlayContentLambda.INSTANCE with a fixed key and tracking off.
 */
package app.player.ui4;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ConfigHolder {
   public static final ComposableLambda DEFAULT_STYLE;

   static {
      OverlayContentLambda content = OverlayContentLambda.INSTANCE;
      DEFAULT_STYLE = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1147793275, false, content);
   }
}
