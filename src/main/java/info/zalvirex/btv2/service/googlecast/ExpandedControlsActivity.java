/*
 * Extends the Cast library's expanded controller screen only to add a menu that holds the cast
 * route button.
 */
package info.zalvirex.btv2.service.googlecast;

import android.view.Menu;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

import info.zalvirex.btv.R;

public final class ExpandedControlsActivity extends ExpandedControllerActivity {
  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // The superclass menu is built first and this menu is inflated on top; the route button is
    // then bound to the media_route_menu_item entry, and returning true shows the menu.
    super.onCreateOptionsMenu(menu);
    getMenuInflater().inflate(R.menu.expanded_menu, menu);
    CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item);
    return true;
  }

}
