/*
 * Fetches the stream's page and emits OpenPlayer for it; failures are only logged.
 */
package app.channel

import android.util.Log

internal suspend fun ChannelViewModel.purchase() {
    try {
        val result = tvRepository.fetchPage(tvId)
        messageChannel.emit(NavigationEvent.OpenPlayer(result.id, null, null))
    } catch (error: Throwable) {
        Log.d(tag, "afterBuyEk error", error)
    }
}
