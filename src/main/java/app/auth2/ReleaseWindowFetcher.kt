package app.auth2

import api.ErrorMapperLambda
import app.network.ResponseMapper
import java.util.Date

/**
 * Asks for a TV channel's stream for one programme window (GMT "yyyy-MM-dd HH:mm"); null dates ask for
 * the channel live. Mapped as ReleaseChannelCoroutine maps the live stream.
 */
class ReleaseWindowFetcher(
    private val controller: ReleaseSyncController,
    private val channelId: Int,
    private val startDate: Date?,
    private val endDate: Date?
) {
    suspend operator fun invoke(): Any? {
        val response = controller.releaseRepository.releaseService.getReleaseChannel(
            channelId, 0, null, "PHONE", null, null, null, controller.formatGmt(startDate), controller.formatGmt(endDate)
        )
        return ResponseMapper.mapResponse(response, ErrorMapperLambda(14))
    }
}
