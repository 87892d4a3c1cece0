/*
 * Registers a push token for an OS, throwing ApiException with the error and a code that defaults
 * to 0 on failure.
 */
package api

import api.ApiException

suspend fun AuthRepository.collectPushTokenCall(os: String, token: String) {
    service.collectPushToken(os, token)
        .apply {
            if (!isSuccess)
                throw ApiException(
                    error,
                    code ?: 0
                )
        }
        .response!!
}
