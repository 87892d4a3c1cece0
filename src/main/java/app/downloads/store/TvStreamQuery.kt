/*
 * Finds the stored stream whose id equals streamId and maps it to TvStream; if no row matches, it
 * throws NotFoundException naming the missing id.
 */
package app.downloads.store

import app.data.mapper.toTvStreamModel
import app.errors.NotFoundException
import app.model.TvStream
import tv.obteza.data.models.localstorage.TvStreamRealm

class TvStreamQuery(private val realmProvider: ContextRealmStore, private val streamId: Int) {
    suspend operator fun invoke(): TvStream {
        val tvStreamRealm =
            realmProvider.realm().query(TvStreamRealm::class, "id == $0", streamId).first()
            .find() as? TvStreamRealm ?: throw NotFoundException("TvStream: $streamId not found")
        return tvStreamRealm.toTvStreamModel()
    }
}
