/*
 * Fetches the episodes of one season of a show.
 */
package api

import app.network.mapNotNull

class SeasonEpisodesRequest(
    private val repository: ContentStore,
    private val showId: Int,
    private val seasonNumber: Int,
    private val episodeFilter: String,
) {
    /**
     * episodeFilter is not sent to the service. It goes, with 0, only to EpisodeMapper, which
     * shapes the result.
     */
    suspend operator fun invoke() = repository.service
        .getSeasonEpisodes(showId, seasonNumber)
        .mapNotNull(EpisodeMapper(episodeFilter, 0))
}
