package app.episodes2

import android.content.Context
import app.download4.SyncHelper
import app.model.TvSchedule
import cast.CastSender

/** Sends a TV channel, live or one programme of it, to the connected Cast receiver. */
class SendTvUseCase(private val tvRepository: SyncHelper, private val castSender: CastSender) {
    suspend fun send(streamId: Int, program: TvSchedule?) {
        castSender.castChannel(tvRepository.fetchPage(streamId), program)
    }

    // A title's episode, for the content card's send button. The Cast sender takes no start
    // position, so the episode starts from the receiver's own.
    suspend fun send(context: Context, ekId: Int, epId: Int, position: Int) {
        castSender.sendEpisode(ekId, epId, null)
    }
}
