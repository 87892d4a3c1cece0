package app.downloads.ui

/** Where the downloads list sends its screen: another screen or a dialog. */
sealed interface NavigationEvent

data class ManageStartEvent(val ekId: Int, val title: String) : NavigationEvent

/** Confirm the deletion of the selected downloads. */
object ClearSelectionEvent : NavigationEvent
