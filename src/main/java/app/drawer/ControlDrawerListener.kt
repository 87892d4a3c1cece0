package app.drawer

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** Tells the remote-control drawer when it is opened and closed. */
class ControlDrawerListener(private val activity: BaseDrawerActivity) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerOpened(drawerView: View) {
        activity.lifecycleScope.launch { RemoteOpenEmitter(activity) }
    }

    override fun onDrawerClosed(drawerView: View) {
        activity.lifecycleScope.launch { RemoteCloseEmitter(activity) }
    }
}
