/*
 * Writes one tv stream in a single realm write, with MultiActionFunction(stream, 26) as the block.
 */
package app.downloads.store

import app.model.TvStream
import app.sync.MultiActionFunction

class SaveTvStreamSuspend (private val repository: RealmRepository, private val stream: TvStream) {
    suspend operator fun invoke() {
        repository.realm().write(MultiActionFunction(stream, 26))
    }
}
