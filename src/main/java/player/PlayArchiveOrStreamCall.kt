/*
 * Asks the connected device to start playback of one stream: the archived air window of a
 * programme when a schedule is given, otherwise the live stream. Either request carries the stream
 * id and an access token.
 */
package player

import app.device2.ContentContext
import connector.DeviceConnector
import errors.NotFoundException
import app.model.TvSchedule
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class PlayArchiveOrStreamCall(
    private val context: ContentContext,
    private val schedule: TvSchedule?,
    private val streamId: Int,
) {
    suspend fun run() {
        // If the repository throws NotFoundException the request still goes out with an empty
        // token; any other exception ends run() before anything is sent.
        val token = try {
            val repository = context.authRepository
            repository.uploadPending().accessToken
        } catch (e: NotFoundException) {
            ""
        }
        val client = context.client
        if(schedule != null) {
            val dateStartFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            // Both bounds are formatted in GMT at minute precision, so seconds are dropped and
            // 21:30 on a device at UTC+3 is sent as 18:30.
            dateStartFormat.timeZone = TimeZone.getTimeZone("GMT")
            val startTime = dateStartFormat.format(schedule.tvAirDateStart)
            val dateEndFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            dateEndFormat.timeZone = TimeZone.getTimeZone("GMT")
            val endTime = dateEndFormat.format(schedule.tvAirDateEnd)
            (client as DeviceConnector).request(
                "Player.playArchive", mapOf(
                    "PARAM_STREAM_ID" to streamId,
                    "PARAM_TV_AIR_DATE_START" to startTime,
                    "PARAM_TV_AIR_DATE_END" to endTime,
                    "PARAM_ACCESS_TOKEN" to token,
                ),
                0
            )
        } else {
            (client as DeviceConnector).request(
                "Player.playStream", mapOf(
                    "PARAM_STREAM_ID" to streamId,
                    "PARAM_ACCESS_TOKEN" to token,
                ),
                0
            )
        }
    }
}
