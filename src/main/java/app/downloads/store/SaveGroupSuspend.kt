/*
 * Writes one episode in a single realm write, with MultiActionFunction(episode, 21) as the block.
 */
package app.downloads.store

import app.model.Episode
import app.sync.MultiActionFunction

class SaveGroupSuspend(private val repository: EkInfoMapper, private val episode: Episode) {
    suspend operator fun invoke() {
        repository.realm().write(MultiActionFunction(episode, 21))
    }
}
