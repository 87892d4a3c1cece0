package app.compose2

import app.ui.UnsubscribeAction

// Emits a cancel action for the trial-final screen.
suspend fun UnsubscribeViewModel.dispatchTrialFinalCancel() {
    // handleAction passes this screen key to cancelClicked(action.screen).
    actionChannel.emit(UnsubscribeAction.CancelClicked("\u0442\u0440\u0438\u0430\u043b_\u0444\u0438\u043d\u0430\u043b"))
}
