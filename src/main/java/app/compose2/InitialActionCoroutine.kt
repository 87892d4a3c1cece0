package app.compose2

import app.ui.UnsubscribeAction

// Emits the close action into the view model's action flow.
suspend fun UnsubscribeViewModel.initialAction() {
    // handleAction maps this action to closeClicked().
    actionChannel.emit(UnsubscribeAction.CloseClicked)
}
