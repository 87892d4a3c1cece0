/*
 * Replaces all stored tv streams with the given list in one realm write, where kind 4 reaches the
 * stream branch.
 */
package app.downloads.store

import app.model.TvStream

class SaveTvStreamsSuspend(private val repository: RealmRepository, private val streams: List<TvStream>) {
    suspend operator fun invoke() {
        repository.realm().write(RealmSaveAction(streams, 4))
    }
}
