/*
 * Writes one goods item in a single realm write, with MultiActionFunction(goods, 20) as the block.
 */
package app.downloads.store

import app.model.Goods
import app.sync.MultiActionFunction

class SaveItemSuspend(private val repository: OnVkAuthContinuation, private val goods: Goods) {
    suspend operator fun invoke() {
        repository.realm().write(MultiActionFunction(goods, 20))
    }
}
