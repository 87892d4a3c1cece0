package app.compose2

/** The survey screen's events that the view model's start() handles. */
sealed interface UnsubscribeActions {
    object NotClear : UnsubscribeActions
    object UnsubscribeByQuestionnaire : UnsubscribeActions
    object CancelClick : UnsubscribeActions
    object UnsubscribeCancel : UnsubscribeActions
    object UpdateUi : UnsubscribeActions
}
