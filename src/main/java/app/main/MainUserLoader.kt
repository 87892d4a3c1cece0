package app.main

import app.auth2.pendingStateCheck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.obteza.phone.presentation.main.MainActivity

/**
 * Reads the package id and runs the auth check on [Dispatchers.IO]; if the
 * check passes and the id is valid, continues on [Dispatchers.Main].
 */
internal suspend fun MainActivity.loadMainUser() {
    val packageId =
        withContext(Dispatchers.IO) { authRepository.getPackageId() }
    val eligible = withContext(Dispatchers.IO) { pendingStateCheck(authInteractor) }
    // Ids below 1 count as no package. Either failed condition ends the call without touching the
    // UI.
    if (!eligible || packageId < 1) return
    withContext(Dispatchers.Main) { showMainUser(this@loadMainUser, packageId) }
}
