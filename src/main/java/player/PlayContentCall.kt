/*
 * Asks the connected device to play one content item from a given position, sending both ids, the
 * watch id and an access token.
 */
package player

import app.device2.ContentContext
import connector.DeviceConnector
import errors.NotFoundException

class PlayContentCall(
    private val context: ContentContext,
    private val ekId: Int,
    private val epId: Int,
    private val position: Int,
    private val watchId: String,
) {
    suspend fun run() {
        // A NotFoundException from the repository yields an empty token so the call still goes
        // out; other exceptions propagate.
        val param = try {
            val repository = context.authRepository
            repository.uploadPending().accessToken
        } catch (e: NotFoundException) {
            ""
        }
        (context.client as DeviceConnector).request(
            "Player.playContent", mapOf(
                "PARAM_EK_ID" to ekId,
                "PARAM_EP_ID" to epId,
                "PARAM_POSITION" to position,
                "PARAM_ACCESS_TOKEN" to param,
                "PARAM_WATCH_ID" to watchId,
            ),
            0
        )
    }
}
