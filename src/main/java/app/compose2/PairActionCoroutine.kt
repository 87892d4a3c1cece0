package app.compose2

import app.ui.UnsubscribeAction

// Emits the interview action with the chosen cause.
suspend fun UnsubscribeViewModel.dispatchInterview(name: String?, code: String?) {
    // Either value may be null; both pass through unchanged.
    actionChannel.emit(UnsubscribeAction.UnsubscribeInterviewClicked(name, code))
}
