/*
 * A UiEvent data class holding a single title string, compared by value.
 */
package app.subscribe.ui

internal data class SetTitle(val title: String) : UiEvent
