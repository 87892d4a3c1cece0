/*
 * Reports that watching of a content, season and episode has finished. It sends position,
 * duration, viewed seconds, a fixed flag and the session token, and returns nothing.
 */
package api

import app.error.ApiException2

class EventWatchFinishRequest(
    private val repository: ContentStore,
    private val contentId: Int,
    private val seasonId: Int,
    private val episodeId: Int,
    private val position: Int,
    private val duration: Int,
    private val viewedSeconds: Int,
    private val sessionToken: String,
) {
    /**
     * This constant goes out as the flag argument on every call.
     */
    private val requestCpAllow = "OK"

    suspend operator fun invoke() {
        // Arguments are positional, so their order must match eventWatchFinish. A failure throws
        // ApiException2, with code 0 when missing.
        repository.service
            .eventWatchFinish(
                contentId,
                seasonId,
                episodeId,
                position,
                duration,
                viewedSeconds,
                requestCpAllow,
                sessionToken
            )
            .apply { if (!isSuccess) throw ApiException2(code ?: 0, error) }
            .response!!
    }
}
