/*
 * Fetches a channel's archive list, with the fixed arguments 0 and 20, mapped through
 * ErrorMapperLambda(4).
 */
package api

import app.network.mapNotNull

class TvArchiveRequest(
    private val repository: ContentStore,
    private val channelId: Int,
) {
    suspend operator fun invoke() = repository.service
        .getListTvChannelArchive(channelId, 0, 20)
        .mapNotNull(ErrorMapperLambda(4))
}
