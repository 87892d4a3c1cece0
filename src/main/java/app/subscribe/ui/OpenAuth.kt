package app.subscribe.ui

/**
 * UI event to open the sign-in screen.
 */
object OpenAuth : UiEvent
