/*
 * Stand-in for the app's Cast sender (cast.CastSenderDefault, not yet in the build: it lacks
 * CastSettings, LazyValue, its session callbacks and the token members it reads). A plain stand-in
 * for the device: no receiver is ever connected, so callers take their phone path.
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
