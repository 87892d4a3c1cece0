/*
 * Reports the given item's id to the feedback repository with the value 10, the same call
 * ReportClosedCoroutine makes with 0.
 */
package app.ui.recommendations

import app.views.HorizontalQuadeVex

class ReportViewedCoroutine(
    private val viewModel: RecommendationFeed,
    private val contentItem: HorizontalQuadeVex
) {

    suspend operator fun invoke() {
        viewModel.feedbackRepository.reportProduct(
            contentItem.ekMetadata.id,
            10
        )
    }

}
