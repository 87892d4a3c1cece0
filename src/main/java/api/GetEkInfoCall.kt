/*
 * Fetches info for ekId and maps the response with ResponseMapper and ErrorMapperLambda(1).
 */
package api

import app.network.ResponseMapper

suspend fun getEkInfoCall(repository: ContentStore, ekId: Int) = ResponseMapper.map(
    repository.contentService.getEkInfo(ekId),
    ErrorMapperLambda(1)
)
