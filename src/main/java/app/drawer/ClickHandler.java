/*
 * Routes a view click to one of four drawer-activity actions, chosen by the action code given at
 * construction. Code 0 goes back, 1 opens the end drawer, 2 logs an event and opens search, and
 * any other value, such as 3, shows the cast dialog.
 */
package app.drawer;

import dialog.CastDialogManager;

import android.content.Intent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.analytics.EmptyHolder;
import app.analytics.SendScreenTransition;

import info.zalvirex.btv.R;

import app.analytics.core.EventLogger;

import tv.obteza.phone.presentation.search.SearchActivity;

public final class ClickHandler implements View.OnClickListener {
   public final int action;
   public final BaseDrawerActivity activity;

   public ClickHandler(BaseDrawerActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         this.activity.onBackPressed();
         break;
      case 1: {
         // Nothing happens when the activity has no drawer layout.
         DrawerLayout drawerLayout = this.activity.getDrawerLayout();
         if (drawerLayout != null) {
            // 8388613 is Gravity.END; a layout that has no end-gravity drawer throws rather than
            // being ignored.
            drawerLayout.openDrawer(8388613);
         }
         break;
      }
      case 2: {
         BaseDrawerActivity host = this.activity;
         Intent intent = new Intent(host, SearchActivity.class);
         intent.setAction("ACTION_CONTENT");
         EventLogger.logEvent(EmptyHolder.EMPTY, "\u041f\u043e\u0438\u0441\u043a_\u042d\u043a\u0440\u0430\u043d_\u041e\u0442\u043a\u0440\u044b\u043b", null, new SendScreenTransition(2, null), 2);
         host.startActivity(intent);
         // Passing the no-animation resource for both enter and exit makes the search screen
         // appear without a transition.
         host.overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_no_animation);
         break;
      }
      default: {
         // The cast dialog manager may be null, in which case the click does nothing.
         CastDialogManager castDialog = this.activity.getCastDialogManager();
         if (castDialog != null) {
            castDialog.invoke();
         }
      }
      }

   }
}
