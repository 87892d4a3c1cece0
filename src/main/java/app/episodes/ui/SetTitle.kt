/*
 * A ScreenAction carrying one title string, compared by value.
 */
package app.episodes.ui

internal data class SetTitle(val title:String) : ScreenAction
