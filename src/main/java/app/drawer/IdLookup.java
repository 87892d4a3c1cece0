/*
 * Lazily finds one of three views in the drawer activity: index 0 gives the drawer layout, 1 the
 * control drawer frame, and any other index the toolbar.
 */
package app.drawer;

import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import info.zalvirex.btv.R;

import kotlin.jvm.functions.Function0;

public final class IdLookup implements Function0 {
   public final int viewIndex;
   public final BaseDrawerActivity activity;

   public IdLookup(BaseDrawerActivity activity, int viewIndex) {
      this.viewIndex = viewIndex;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      // Each call runs findViewById again; nothing is cached here.
      switch (this.viewIndex) {
      case 0:
         return (DrawerLayout)this.activity.findViewById(R.id.drawerLayout);
      case 1:
         return (FrameLayout)this.activity.findViewById(R.id.controlDrawer);
      }
      return (Toolbar)this.activity.findViewById(R.id.toolbar);
   }
}
