package app.player.util

import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar

/** Tells the user why sign-in cannot go on (MainRouter): a snackbar over the screen. */
class AuthErrorController(private val activity: FragmentActivity) {
    /** [duration] is a Snackbar length (LENGTH_LONG = 0, LENGTH_SHORT = -1). */
    fun show(messageId: Int, duration: Int) {
        Snackbar.make(ActivityCompat.requireViewById(activity, android.R.id.content), messageId, duration).show()
    }
}
