package app.compose2

import app.ui.UnsubscribeAction
import unsubscribe.UnsubscribeTrialFinalState

// Emits the trial-final action built from the given state.
suspend fun UnsubscribeViewModel.dispatchTrialFinal(state: UnsubscribeTrialFinalState) {
    // Only causeTitle and causeText are taken from the state.
    actionChannel.emit(
        UnsubscribeAction.UnsubscribeTrialFinalClicked(
            causeTitle = state.causeTitle,
            causeText = state.causeText
        )
    )
}
