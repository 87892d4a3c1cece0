/*
 * Fetches content similar to contentId, with the fixed arguments 0 and 20, mapped by
 * ErrorMapperLambda(3).
 */
package api

import app.network.mapNotNull

class SimilarContentRequest(
    private val repository: ContentStore,
    private val contentId: Int,
) {
    suspend operator fun invoke() = repository.service
        .getListSimilarAfterWatch(contentId, 0, 20)
        .mapNotNull(ErrorMapperLambda(3))
}
