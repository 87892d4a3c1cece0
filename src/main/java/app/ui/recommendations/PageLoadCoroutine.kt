/*
 * Loads the page after nextSubscription for the list id stored by LoadMainListCoroutine and
 * returns the mapped items, throwing NoContentException when the page is empty.
 */
package app.ui.recommendations

import app.errors.NoContentException

class PageLoadCoroutine(
    private val viewModel: RecommendationFeed,
    private val nextSubscription: String?
) {

    suspend operator fun invoke(): Any? {
        val repository = viewModel.recommendationsRepository
        return repository.fetchChannelById(
            viewModel.listId,
            (Integer.parseInt(
                nextSubscription?.takeIf { it.isNotBlank() } ?: "0"
            ) + 1).toString()
        ).let { r ->
            if (r.isEmpty()) throw NoContentException()
            viewModel.showItems(r)
        }
    }
}
