/*
 * Loads every TV channel with the fixed argument "TV" and maps the reply through
 * ErrorMapperLambda(18).
 */
package api

import app.network.mapNotNull

class AllTvChannelsRequest(
    private val repository: TvRepository,
) {
    suspend operator fun invoke() = repository.service
        .getAllTvChannels("TV")
        .mapNotNull(ErrorMapperLambda(18))
}
