/*
 * Cast expanded-controller screen that adds the expanded_menu items and turns
 * media_route_menu_item into a Cast route button.
 */
package tv.obteza.phone.service.googlecast

import android.view.Menu
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity
import info.zalvirex.btv.R

class ExpandedControlsActivity : ExpandedControllerActivity() {

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.expanded_menu, menu)

        CastButtonFactory.setUpMediaRouteButton(
            this,
            menu,
            R.id.media_route_menu_item
        )
        // Returning true lets Android display the menu.
        return true
    }
}
