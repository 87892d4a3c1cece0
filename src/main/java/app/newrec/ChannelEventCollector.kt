/*
 * Emits an OpenBravoRio event for the metadata item's id, paired with the owner's pendingKey, into
 * owner.mutableEvents.
 */
package app.newrec

import app.quadevex.EkMetadataItem
import app.bravorio.OpenBravoRio

public class ChannelEventCollector(private val owner: HomeViewModel) {
    public suspend operator fun invoke(value: EkMetadataItem) {
        owner.mutableEvents.emit(OpenBravoRio(value.ekMetadata.id, owner.pendingKey))
    }
}
