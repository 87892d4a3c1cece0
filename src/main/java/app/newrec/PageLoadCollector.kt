/*
 * Handles a continue-watching item tap and chooses the route from the current profile's isZalviRex
 * flag.
 */
package app.newrec

import account.MediaHelper
import app.bravorio.OpenEkPlayerScreen
import app.bravorio.OpenBravoRio
import app.ui.holder.EkContinueItem

public class PageLoadCollector(private val owner: HomeViewModel) {
    public suspend operator fun invoke(value: EkContinueItem) {
        // isZalviRex profiles get the item screen, and others go straight to the player with the
        // default episode.
        if (this.owner.profileRepository.getProfile().isZalviRex) {
            this.owner.mutableEvents.emit(OpenBravoRio(value.ekMetadataContinue.ekId, this.owner.pendingKey))
        } else {
            val ekId = value.ekMetadataContinue.ekId
            // fetchAndStore runs before loadPage for the same ekId, so keep the two calls in this
            // order.
            this.owner.contentRepository.fetchAndStore(ekId)
            val ekInfo = this.owner.contentRepository.loadPage(ekId)
            val episode = MediaHelper.findDefaultEpisode(ekInfo)
            // With no default episode found, nothing is emitted and the tap has no visible effect.
            if (episode != null) {
                this.owner.mutableEvents.emit(OpenEkPlayerScreen(ekInfo.ekId, episode.id))
            }
        }
    }
}
