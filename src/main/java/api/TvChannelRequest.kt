/*
 * Loads one channel and converts it with toTvStreamModel. It does not use mapNotNull.
 */
package api

import app.data.mapper.toTvStreamModel
import app.error.ApiException2

class TvChannelRequest(
    private val repository: TvRepository,
    private val channelId: Int,
) {
    /**
     * A failure throws ApiException2, with code 0 when missing. A null response after success
     * fails at !! before conversion.
     */
    suspend operator fun invoke() = repository.service
        .getChannel(channelId)
        .apply { if (!isSuccess) throw ApiException2(code ?: 0, error) }
        .response!!
        .toTvStreamModel()
}
