/*
 * Reports that watching an episode of an event is starting on a device, throwing ApiException when
 * the call is not successful.
 */
package api

import api.ApiException

suspend fun ContentRepository.watchEventCall(deviceUid: String, eventId: Int, episodeId: Int) {
    service.eventWatchStarting(deviceUid, eventId, episodeId)
        .apply {
            if (!isSuccess)
                throw ApiException(
                    error,
                    code ?: 0
                )
        }
        .response!!
}
