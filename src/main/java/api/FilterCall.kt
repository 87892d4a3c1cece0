/*
 * Fetches the filter set and maps the response through ResponseMapper with ErrorMapperLambda(16).
 */
package api

import app.network.ResponseMapper

suspend fun filterCall(repository: SearchRepository) = ResponseMapper.map(
    repository.searchService.getFilter(),
    ErrorMapperLambda(16)
)
