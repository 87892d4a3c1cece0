package account

import contact.ContactEvent
import contact.SaveClicked
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The account screen's clicks, each launched in the screen's scope (ScreenDismissTask and
// ScreenLaunchTask in compiled form).

fun AccountViewModel.save(scope: CoroutineScope, email: String) {
    scope.launch { events.emit(SaveClicked(email)) }
}

fun AccountViewModel.requestDeleteProfile(scope: CoroutineScope) {
    scope.launch { dialogVisible.emit(true) }
}

fun AccountViewModel.deleteProfile(scope: CoroutineScope) {
    scope.launch {
        dialogVisible.emit(false)
        events.emit(ContactEvent.DeleteProfileDialogClicked)
    }
}

fun AccountViewModel.cancelDeleteProfile(scope: CoroutineScope) {
    scope.launch { dialogVisible.emit(false) }
}
