/*
 * Handles a section teaser tap by logging a collection-open event typed "teaser", then emitting
 * OpenBrineVikScreen with the section's id converted to Int and its title.
 */
package app.newrec

import app.analytics.CollectionOpenEvent
import app.bravorio.OpenBrineVikScreen
import app.tv.episodes.SectionModel

public class TeaserEventCollector(private val owner: HomeViewModel) {
    public suspend operator fun invoke(value: SectionModel) {
        CollectionOpenEvent.send(CollectionOpenEvent.instance, owner.pendingKey, value.title, "teaser", "Ек")
        owner.mutableEvents.emit(OpenBrineVikScreen(value.id.toInt(), value.title))
    }
}
