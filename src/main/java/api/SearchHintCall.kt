/*
 * Fetches hints for hintQuery and maps them through ResponseMapper with ErrorMapperLambda(17).
 */
package api

import app.network.ResponseMapper

suspend fun searchHintCall(repository: SearchRepository, hintQuery: String) = ResponseMapper.map(
    repository.searchService.searchHint(hintQuery),
    ErrorMapperLambda(17)
)
