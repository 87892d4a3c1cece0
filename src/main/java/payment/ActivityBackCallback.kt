package payment

import android.app.Activity
import androidx.activity.OnBackPressedCallback

/** Back on a screen that starts its own task (kind 2: the intro): the activity is closed. */
class ActivityBackCallback(private val activity: Activity, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.finish()
    }
}
