package app.main

import app.auth2.eligibilityCheck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.obteza.phone.presentation.main.MainActivity

/**
 * Runs the auth check on [Dispatchers.IO] and, if it passes, continues
 * on [Dispatchers.Main].
 */
internal suspend fun MainActivity.runAuthCheck() {
    val eligible =
        withContext(Dispatchers.IO) { eligibilityCheck(authInteractor) }
    // An ineligible user gets no dialog and nothing else happens.
    if (!eligible) return
    // The login dialog is UI work, so it must run on the main thread.
    withContext(Dispatchers.Main) {
        MainActivityExtensions.showLoginDialog(this@runAuthCheck)
    }
}
