/*
 * Removes a favourite channel by id, throwing ApiException with the error and a code that defaults
 * to 0 when the call is not successful.
 */
package api

import api.ApiException

suspend fun TvRepository.removeFavChannelCall(id: Int) {
        service.remFavChannel(id)
            .apply {
                if (!isSuccess)
                    throw ApiException(
                            error,
                            code ?: 0
                    )
            }
            .response!!
}
