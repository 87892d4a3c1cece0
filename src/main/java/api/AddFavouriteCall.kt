/*
 * Calls addFavourite for ekId with a null second argument; failure throws ApiException, with a
 * missing code sent as 0.
 */
package api

import api.ApiException

suspend fun addFavouriteCall(repository: ContentStore, ekId: Int) {
    val response = repository.contentService.addFavourite(ekId, null)
    if (response.isSuccess) {
        response.response!!
    } else {
        throw ApiException(response.error, response.code ?: 0)
    }
}
