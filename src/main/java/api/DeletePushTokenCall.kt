/*
 * Removes the push token for an OS, throwing ApiException on failure, and discards the response
 * content.
 */
package api

import api.ApiException

suspend fun AuthRepository.deletePushTokenCall(os: String) {
    service.deletePushToken(os)
        .apply {
            if (!isSuccess)
                throw ApiException(
                    error,
                    code ?: 0
                )
        }
        .response!!
}
