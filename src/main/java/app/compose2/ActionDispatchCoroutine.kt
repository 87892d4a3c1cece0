package app.compose2

import app.ui.UnsubscribeAction

// Emits a cancel action for the subscription management screen.
suspend fun UnsubscribeViewModel.dispatchCancel() {
    // The string is the screen key that handleAction passes to cancelClicked.
    actionChannel.emit(UnsubscribeAction.CancelClicked("\u0443\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u0435_\u043f\u043e\u0434\u043f\u0438\u0441\u043a\u043e\u0439"))
}
