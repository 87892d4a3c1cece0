package app.player.util

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import tv.obteza.phone.presentation.main.MainActivity

/** Opens the main screen in a fresh task in place of the sign-in screens (MainRouter). */
class MainNavigationController(private val activity: FragmentActivity) {
    fun open() {
        activity.startActivity(
            Intent(activity, MainActivity::class.java).setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        )
        activity.finish()
    }
}
