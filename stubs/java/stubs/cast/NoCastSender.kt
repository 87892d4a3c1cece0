/*
 * Stand-in for the app's Cast sender: no receiver is ever connected, so callers take their phone
 * path. Not bound: cast.CastSenderDefault is (with no Cast device here its session never connects).
 */
package stubs.cast

import app.model.TvSchedule
import app.model.TvStream
import cast.CastSender
import kotlinx.coroutines.CoroutineScope

class NoCastSender : CastSender {
    override suspend fun init(scope: CoroutineScope) {}

    override suspend fun isConnected(): Boolean = false

    override suspend fun castChannel(channel: TvStream, program: TvSchedule?) {}

    override suspend fun sendEpisode(ekId: Int, epId: Int, fileId: Int?) {}
}
