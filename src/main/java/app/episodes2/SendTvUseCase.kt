package app.episodes2

import android.content.Context
import app.device.DeviceConnectHelper
import app.device2.ContentContext
import app.download4.RestStorageFacade
import app.download4.SyncHelper
import app.model.TvSchedule
import cast.CastSender
import player.PlayArchiveOrStreamCall
import player.PlayContentCall

/** Sends a TV channel, live or one programme of it, to the connected TV box or else the Cast receiver; a title's episode to the connected TV box. */
class SendTvUseCase(
    private val tvRepository: SyncHelper,
    private val castSender: CastSender,
    val storage: RestStorageFacade,
    val contentSource: DeviceConnectHelper,
) {
    // The connected TV box plays the channel (PlayArchiveOrStreamCall: live, or [program] from the archive), as the device pickers' connect-then-send implies; else Cast.
    suspend fun send(streamId: Int, program: TvSchedule?) {
        val box = contentSource.findConnectedDevice()
        if (box != null) return PlayArchiveOrStreamCall(box.contentContext, program, streamId).run()
        castSender.castChannel(tvRepository.fetchPage(streamId), program)
    }

    // A title's episode, for the content card's send button: the connected box plays it from [position] (loadEpisode).
    suspend fun send(context: Context, ekId: Int, epId: Int, position: Int) {
        loadEpisode(ekId, epId, position)
    }

    /** Asks the box behind [context] to play the episode (Player.playContent). */
    suspend fun startProcess(context: ContentContext, ekId: Int, epId: Int, position: Int, watchId: String) =
        PlayContentCall(context, ekId, epId, position, watchId).run()
}
