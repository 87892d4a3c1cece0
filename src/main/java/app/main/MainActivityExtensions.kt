package app.main

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.model.EkInfo
import app.model.WelcomeData
import info.zalvirex.btv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tv.obteza.phone.presentation.main.MainActivity

/** The main screen's dialogs, each shown on the activity's lifecycle scope. */
object MainActivityExtensions {
    /** Asks a user signed in with a ZalviRex account to sign in again. */
    fun showLoginDialog(activity: MainActivity) {
        activity.lifecycleScope.launch(block = LoginDialogCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)
    }
}

/** The welcome popup for the content the welcome data names. */
internal fun showWelcome(activity: MainActivity, data: WelcomeData, page: EkInfo) {
    activity.lifecycleScope.launch(block = InfoDialogCoroutine(activity, data, page, null) as suspend CoroutineScope.() -> Unit)
}

/** The present dialog: the user's package is a gift, and its button opens the package. */
internal fun showMainUser(activity: MainActivity, packageId: Int) {
    activity.lifecycleScope.launch(block = PresentDialogCoroutine(activity, packageId, null) as suspend CoroutineScope.() -> Unit)
}

/** The gift message that the sign-in or purchase flow passed to the main screen. */
internal fun showGiftMessage(activity: MainActivity, message: String) {
    AlertDialog.Builder(activity)
        .setMessage(message)
        .setPositiveButton(R.string.ok, null)
        .create()
        .show()
}
