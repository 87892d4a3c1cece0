/*
 * Emits an OpenBravoRio event for a carousel item's metadata id, paired with the owner's
 * pendingKey.
 */
package app.newrec

import app.carousel.CarouselItem
import app.bravorio.OpenBravoRio

public class ResultEventCollector(private val owner: HomeViewModel) {
    public suspend operator fun invoke(value: CarouselItem) {
        owner.mutableEvents.emit(OpenBravoRio(value.ekMetadata.id, owner.pendingKey))
    }
}
