/*
 * Fetches the package that holds a channel and maps the reply through ErrorMapperLambda(19).
 */
package api

import app.network.mapNotNull

class PackageByChannelRequest(
    private val repository: TvRepository,
    private val channelId: Int,
) {
    suspend operator fun invoke() = repository.service
        .getPackageByChannel(channelId)
        .mapNotNull(ErrorMapperLambda(19))
}
