package cast

import app.model.TvSchedule
import app.model.TvStream
import kotlinx.coroutines.CoroutineScope

/** Sends what the user chose to play to a connected Cast receiver instead of the phone's player. */
interface CastSender {
    /** Sets up the Cast session listeners; the main screen calls it on the main thread. */
    suspend fun init(scope: CoroutineScope)

    /** Whether a Cast session is connected now. */
    suspend fun isConnected(): Boolean

    /** Casts a TV channel live, or the given programme of it. */
    suspend fun castChannel(channel: TvStream, program: TvSchedule?)

    /** Casts an episode of a content card (fileId: its season, when it has one). */
    suspend fun sendEpisode(ekId: Int, epId: Int, fileId: Int?)
}
