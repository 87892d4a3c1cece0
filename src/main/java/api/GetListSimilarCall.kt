/*
 * Fetches similar items for ekId at offset 0 with limit 20, mapped with ErrorMapperLambda(2).
 */
package api

import app.network.ResponseMapper

suspend fun getListSimilarCall(repository: ContentStore, ekId: Int) = ResponseMapper.map(
    repository.contentService.getListSimilar(itemId = ekId, offset = 0, limit = 20),
    ErrorMapperLambda(2)
)
