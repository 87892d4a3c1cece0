package app.player.ui4;

import e0.o_2;

public abstract class ConfigHolder {
   public static final o_2 DEFAULT_STYLE;

   static {
      OverlayContentLambda content = OverlayContentLambda.INSTANCE;
      // Built once when the class loads and shared by every user of DEFAULT_STYLE.
      DEFAULT_STYLE = new o_2(-1147793275, content, false);
   }
}
