/*
 * Reports the given item's id to the feedback repository with the value 0; ReportViewedCoroutine
 * makes the same call with 10.
 */
package app.ui.recommendations

import app.views.HorizontalQuadeVex

internal class ReportClosedCoroutine(
    private val viewModel: RecommendationFeed,
    private val contentItem: HorizontalQuadeVex
) {

    suspend operator fun invoke() {
        viewModel.feedbackRepository.reportProduct(
            contentItem.ekMetadata.id,
            0
        )
    }

}
