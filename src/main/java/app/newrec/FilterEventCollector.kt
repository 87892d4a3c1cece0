/*
 * Handles a filter item tap by logging a collection-open event typed "filters", then emitting
 * OpenBrineVikScreen from the filter's metadata.
 */
package app.newrec

import app.analytics.CollectionOpenEvent
import app.bravorio.OpenBrineVikScreen
import app.ui6.FilterItem

public class FilterEventCollector(private val owner: HomeViewModel) {
    public suspend operator fun invoke(value: FilterItem) {
        CollectionOpenEvent.send(CollectionOpenEvent.instance, owner.pendingKey, value.metadata.title, "filters", "фильтр")
        val metadata = value.metadata
        // Unlike the other collection handlers, this one passes an explicit empty list as the
        // third argument.
        owner.mutableEvents.emit(OpenBrineVikScreen(metadata.id, metadata.title, emptyList()))
    }
}
