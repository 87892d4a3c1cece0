/*
 * Fetches download tags and maps the response through ResponseMapper with ErrorMapperLambda(15).
 */
package api

import app.network.ResponseMapper

suspend fun downloadTagsCall(repository: SearchRepository) = ResponseMapper.map(
    repository.searchService.getDownloadTags(),
    ErrorMapperLambda(15)
)
