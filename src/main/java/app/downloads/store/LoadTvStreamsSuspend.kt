/*
 * Reads every stored tv stream, in the order AppUtils.sortAscending gives the query, and maps each
 * to a TvStream model.
 */
package app.downloads.store

import app.data.mapper.tvStreamFromRealm
import app.model.TvStream
import app.ui.helpers.AppUtils
import tv.obteza.data.models.localstorage.TvStreamRealm

internal class LoadTvStreamsSuspend(private val repository: RealmRepository) {
    suspend operator fun invoke(): List<TvStream> {
        // TRUEPREDICATE matches every object, so an empty store gives an empty list.
        val sorted = AppUtils.sortAscending(repository.realm().query(TvStreamRealm::class, "TRUEPREDICATE"))
            .execute()
        val items: List<TvStream> = sorted.map { realm -> tvStreamFromRealm(realm) }
        return items
    }
}
