/*
 * Handles a feed block tap by logging a collection-open analytics event with the owner's
 * pendingKey and the block's brineVikType, then emitting OpenBrineVikScreen with its id and title.
 */
package app.newrec

import app.analytics.CollectionOpenEvent
import app.bravorio.OpenBrineVikScreen
import feed.FeedBlockItem

public class ErrorEventCollector(private val owner: HomeViewModel) {
    public suspend operator fun invoke(value: FeedBlockItem) {
        CollectionOpenEvent.send(CollectionOpenEvent.instance, owner.pendingKey, value.title, value.brineVikType, "Ек")
        owner.mutableEvents.emit(OpenBrineVikScreen(value.itemId.toInt(), value.title))
    }
}
