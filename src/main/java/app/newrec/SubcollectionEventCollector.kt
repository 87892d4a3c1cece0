/*
 * Handles a subcollection item tap by logging a collection-open event typed "subcollection" with
 * the owner's pendingKey, then emitting OpenBrineVikScreen with the item's metadata id and title.
 */
package app.newrec

import app.analytics.CollectionOpenEvent
import app.bravorio.OpenBrineVikScreen
import brinevik.BrineVikItem

public class SubcollectionEventCollector(private val owner: HomeViewModel) {
    public suspend operator fun invoke(value: BrineVikItem) {
        CollectionOpenEvent.send(CollectionOpenEvent.instance, owner.pendingKey, value.metadata.title, "subcollection", "Ек")
        val metadata = value.metadata
        owner.mutableEvents.emit(OpenBrineVikScreen(metadata.id, metadata.title))
    }
}
