/*
 * Removes a content from favourites, passing null as the second argument, and returns nothing.
 */
package api

import app.error.ApiException2

class RemoveFavouriteRequest(
    private val repository: ContentStore,
    private val contentId: Int,
) {
    suspend operator fun invoke() {
        // A failed call throws ApiException2, with code 0 when none came. A null response after
        // success fails at !!.
        repository.service
            .remFavourite(contentId, null)
            .apply { if (!isSuccess) throw ApiException2(code ?: 0, error) }
            .response!!
    }
}
