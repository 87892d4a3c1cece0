/*
 * Sends the Idle event into clickChannel from a coroutine.
 */
package app.collection

import items.Idle

internal suspend fun SearchViewModel.emitIdleStateCoroutine() {
    clickChannel.emit(Idle)
}
