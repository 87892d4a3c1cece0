/*
 * Decides whether the ZalviRex dialog applies. It reads the login state, refreshes the user and
 * checks whether the dialog was already shown, and it syncs after login on every call before
 * answering.
 */
package app.auth2

import app.download4.ZalviRexDialogShownReader
import app.download4.syncAfterLogin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun eligibilityCheck(
    interactor: AuthInteractor
): Boolean {
    val auth = interactor.settingsRepository.loadSettings()
    val loggedIn = auth.isLoggedIn

    val user = interactor.dataRepository.refresh()

    val lineQualityOk = user.isZalviRex
    val isUserTimeLine = user.isDeviceUid

    val popupShown =
        withContext(Dispatchers.IO) {
            ZalviRexDialogShownReader(interactor.syncRepository).run()
        }

    // canShow is true unless all four conditions hold. For example, a logged-in user who is not
    // ZalviRex, is a device-uid user and has not seen the dialog gives false, so the function
    // returns true.
    val canShow = !loggedIn ||
        lineQualityOk ||
        !isUserTimeLine ||
        popupShown

    withContext(Dispatchers.IO) {
        interactor.syncRepository.syncAfterLogin()
    }

    return canShow.not()
}
