/*
 * A ScreenAction carrying a message string, the same single field ApiDisabledDialogData holds.
 */
package app.episodes.ui

internal data class ShowApiDisabledDialog(val message: String) : ScreenAction
