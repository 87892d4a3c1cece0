package app.episodes2

import app.download4.SyncHelper
import app.model.TvSchedule
import cast.CastSender

/** Sends a TV channel, live or one programme of it, to the connected Cast receiver. */
class SendTvUseCase(private val tvRepository: SyncHelper, private val castSender: CastSender) {
    suspend fun send(streamId: Int, program: TvSchedule?) {
        castSender.castChannel(tvRepository.fetchPage(streamId), program)
    }
}
