/*
 * Turns a JSON player status message into a PlayerStatus. The status object is taken from a call
 * result or from notification params. It is then passed through fetchTitleDetails with the storage
 * facade and adjusted for stop reasons. Gson reads it into RpcStatus, which is mapped onto
 * PlayerStatus with a default for each missing field.
 */
package player

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import app.download4.RestStorageFacade
import com.google.gson.JsonParser
import extension.fetchTitleDetails
import app.device3.DeviceMode
import app.device3.MediaType2
import app.device3.PlayerStatus
import tv.obteza.deviceconnect.btvconnect.data.model.RpcStatus

class PlayerStatusParser(
    private val json: String,
    private val client: RestStorageFacade,
    private val gson: Gson,
) {
    suspend fun parse(): PlayerStatus {
        // Malformed JSON, or a root that is not an object, throws here and propagates out of
        // parse().
        val root = JsonParser.parseString(json).asJsonObject
        // The status object comes either as a call result or inside notification params
        val rawNode = when {
            root.has("result") -> {
                val obj = root.get("result")
                if (obj is JsonObject) {
                    root.getAsJsonObject("result") ?: JsonObject()
                } else JsonObject()
            }

            root.has("params") -> {
                val obj = root.get("params")
                if (obj is JsonObject) {
                    var state = root.getAsJsonObject("params") ?: JsonObject()
                    // Params may wrap the fields in a nested status object; when status is absent
                    // or not an object, the params object itself is used.
                    state = if (state.get("status") is JsonObject) {
                        state.getAsJsonObject("status")
                    } else {
                        if (root.get("params") !is JsonObject) JsonObject() else state
                    }
                    state
                } else JsonObject()
            }

            else -> JsonObject()
        }
        val node = fetchTitleDetails(rawNode, client)
        if (node.has("reason")) {
            // A stopped or exited player gets its state or duration overridden
            runCatching {
                // runCatching swallows a reason that is not a primitive or cannot be read as a
                // string, leaving the node unchanged.
                val reason = (node.get("reason") as JsonPrimitive).asString
                val exit = reason == "stopAndWait"
                // stopAndWait forces state 4, which the mapping below turns into BUFFERING;
                // userExit zeroes the duration; any other reason changes nothing.
                when {
                    exit -> {
                        node.add("state", JsonPrimitive(4))
                    }

                    reason == "userExit" -> {
                        node.add("duration", JsonPrimitive(0))
                    }
                }
            }
        }
        val rpcStatus = gson.fromJson(node, RpcStatus::class.java)
        // The all-default status below is built only when Gson returns null, which it does for a
        // JSON null node; otherwise each null field falls back on its own.
        val status = rpcStatus?.let {
            PlayerStatus(
                position = it.position ?: 0,
                duration = it.duration ?: 0,
                title = it.title ?: "",
                subtitle = it.subtitle ?: "",
                volume = it.volumePercent?.let { winVal ->
                    val div = winVal / 100f
                    // A volumePercent of 75 becomes 0.75f; a missing value gives -1f, unlike the
                    // 0f of the all-default status.
                    div
                } ?: -1f,
                volumeNumber = it.volume ?: 0,
                playerState = when (it.state) {
                    // States 3 and 4 both map to BUFFERING; any other or missing state gives NONE.
                    // Media type strings must match exactly in upper case; anything else,
                    // including null, becomes EMPTY.
                    2 -> DeviceMode.PAUSED
                    1 -> DeviceMode.PLAYING
                    3 -> DeviceMode.BUFFERING
                    4 -> DeviceMode.BUFFERING
                    5 -> DeviceMode.SEEK
                    else -> DeviceMode.NONE
                },
                contentId = it.id ?: "",
                posterUrl = it.posterUrl ?: "",
                mediaType = when (it.mediaType) {
                    "STREAM" -> MediaType2.STREAM
                    "YOUTUBE" -> MediaType2.YOUTUBE
                    "ARCHIVE" -> MediaType2.ARCHIVE
                    "CONTENT" -> MediaType2.CONTENT
                    else -> MediaType2.EMPTY
                },
            )
        }
            ?: PlayerStatus(
                position = 0,
                duration = 0,
                title = "",
                subtitle = "",
                volume = 0f,
                volumeNumber = 0,
                playerState = DeviceMode.NONE,
                contentId = "",
                posterUrl = "",
                mediaType = MediaType2.EMPTY,
            )
        // Every parsed status is logged at debug level under the StatusExtension tag.
        Log.d("StatusExtension", "playerStatus: $status")
        return status
    }
}
