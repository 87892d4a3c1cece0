package app.downloads.ui

/** A tap on the downloads list, handled by app.episodes.EpisodeActionHandler. */
sealed interface ClickEvent

/** The check box of a row in manage mode. */
data class ItemSelectAction(val id: Int, val selected: Boolean) : ClickEvent

/** Long press on a title: manage its downloads. */
data class ManageStartAction(val ekId: Int, val title: String) : ClickEvent

object SelectAllAction : ClickEvent

object DeselectAllAction : ClickEvent

/** Leaves manage mode. */
object CancelSelectionAction : ClickEvent

/** The change button: enters manage mode. */
object ReleaseAction : ClickEvent

/** The delete button: asks for confirmation ([ClearSelectionEvent]). */
object ClearSelectionAction : ClickEvent

/** Deletion confirmed. */
object DeleteAction : ClickEvent
