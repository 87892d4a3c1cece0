/*
 * Decides whether the pending dialog should be presented, and if so writes its shown flag back as
 * false.
 */
package app.auth2

import app.download4.PresentDialogNeededReader
import app.download4.saveDialogShown
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun pendingStateCheck(
    interactor: AuthInteractor
): Boolean {

    val popupNeeded = withContext(Dispatchers.IO) {
        PresentDialogNeededReader(interactor.syncRepository).run()
    }

    var activate = popupNeeded

    // Because of the short-circuit, the user is refreshed only when the dialog is needed. A
    // ZalviRex user never gets it.
    if (popupNeeded && interactor.dataRepository.refresh().isZalviRex) {

        activate = false
    }

    if (activate) {

        withContext(Dispatchers.IO) {
            interactor.syncRepository.saveDialogShown(false)
        }
    }

    return activate
}
