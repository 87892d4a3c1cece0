/*
 * Suspending callable that passes a clicked item unchanged to the feed view model's onLikeClicked.
 */
package app.ui.recommendations

import app.views.HorizontalQuadeVex

internal class ClickFlowCoroutine(
    private val viewModel: RecommendationFeed
) {

    suspend operator fun invoke(item: HorizontalQuadeVex) {
        viewModel.onLikeClicked(
            item = item
        )
    }

}
