/*
 * Requests items for tag in sortOrder, passing 20 as the third argument, and maps success to a
 * FilteredEkBlock. Failure throws ApiException, and a missing code is sent as 0.
 */
package api

import app.data.mapper.toEpisodeCallbackModel
import api.ApiException
import app.model.FilteredEkBlock

suspend fun listEkByTagCall(
    repository: SearchRepository,
    tag: String,
    sortOrder: String
): FilteredEkBlock {
    val response = repository.searchService.listEkByTag(tag, sortOrder, 20)
    if (response.isSuccess) {
        return response.response!!.toEpisodeCallbackModel()
    } else {
        throw ApiException(error = response.error, code = response.code ?: 0)
    }
}
