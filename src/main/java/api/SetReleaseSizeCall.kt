/*
 * Sends size under sizeKey for releaseId, plus an optional extra, through the release service.
 * Failure throws ApiException, with a missing code sent as 0.
 */
package api

import api.ApiException

suspend fun setReleaseSizeCall(repository: ApiServices, releaseId: Int, sizeKey: String, size: Long, extra: Long?) {
    val response = repository.releaseService.setReleaseSize(releaseId, sizeKey, size, extra)
    if (response.isSuccess) {
        response.response!!
    } else {
        throw ApiException(response.error, response.code ?: 0)
    }
}
