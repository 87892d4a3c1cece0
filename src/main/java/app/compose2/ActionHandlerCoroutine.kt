/*
 * Maps each UnsubscribeAction to the matching view-model handler. The trial-final action is the
 * exception: it sends a CloseScreen event with result -1 and its cause straight to uiEvents.
 */
package app.compose2

import app.ui.UnsubscribeAction
import app.ui.UnsubscribeUiEvent

// Routes each action emitted by the view model to its handler.
suspend fun UnsubscribeViewModel.handleAction(action: UnsubscribeAction) {
    // Screen and cause fields are taken from the action and passed on unchanged.
    when (action) {
        UnsubscribeAction.CloseClicked -> closeClicked()
        is UnsubscribeAction.CancelClicked -> cancelClicked(action.screen)
        is UnsubscribeAction.UnsubscribeInterviewClicked -> unsubscribeInterviewClicked(action.causeTitle, action.causeText)
        is UnsubscribeAction.UnsubscribeTrialFinalClicked -> uiEvents.send(
            UnsubscribeUiEvent.CloseScreen(-1, action.causeTitle, action.causeText)
        )
    }
}
