package app.compose2

import app.ui.UnsubscribeAction

// Emits a cancel action for the questionnaire screen.
suspend fun UnsubscribeViewModel.dispatchProfile() {
    // Same as dispatchCancel, but with a different screen key.
    actionChannel.emit(UnsubscribeAction.CancelClicked("\u0430\u043d\u043a\u0435\u0442\u0430"))
}
