package app.player.util

import android.content.Intent
import androidx.fragment.app.FragmentActivity

/** Opens the main screen in a fresh task in place of the sign-in screens (MainRouter). */
class MainNavigationController(private val activity: FragmentActivity) {
    fun open() {
        // MainActivity by name until it compiles; then IntentFactory.createMainIntent(activity).
        activity.startActivity(
            Intent().setClassName(activity, "tv.obteza.phone.presentation.main.MainActivity").setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        )
        activity.finish()
    }
}
