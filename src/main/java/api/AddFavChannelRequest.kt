/*
 * Adds a channel to favourites and returns nothing.
 */
package api

import app.error.ApiException2

class AddFavChannelRequest(
    private val repository: TvRepository,
    private val channelId: Int,
) {
    suspend operator fun invoke() {
        // A failed call throws ApiException2, with code 0 when none came. A successful call with a
        // null response fails at the !! check.
        repository.service.addFavChannel(channelId)
            .apply { if (!isSuccess) throw ApiException2(code ?: 0, error) }
            .response!!
    }
}
