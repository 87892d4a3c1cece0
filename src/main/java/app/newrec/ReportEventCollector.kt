/*
 * Handles a TV list item tap by logging a collection-open event with the item's brineVikType, then
 * emitting OpenBrineVikScreen with its id and title.
 */
package app.newrec

import app.analytics.CollectionOpenEvent
import app.bravorio.OpenBrineVikScreen
import app.tvlist.TvListItem

public class ReportEventCollector(private val owner: HomeViewModel) {
    public suspend operator fun invoke(value: TvListItem) {
        CollectionOpenEvent.send(CollectionOpenEvent.instance, owner.pendingKey, value.title, value.brineVikType, "Ек")
        owner.mutableEvents.emit(OpenBrineVikScreen(value.id.toInt(), value.title))
    }
}
