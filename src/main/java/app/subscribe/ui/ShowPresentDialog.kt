package app.subscribe.ui

/**
 * UI event asking the screen to offer the present dialog.
 */
object ShowPresentDialog : UiEvent
