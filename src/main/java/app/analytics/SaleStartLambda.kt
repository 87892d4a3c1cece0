/*
 * Suspend function object that passes its receiving sink and release repository to
 * Analytics.appendParams to fill in parameters.
 */
package app.analytics

import app.analytics.core.AnalyticsSink
import app.download4.ReleaseRepository

internal class SaleStartLambda(
    private val source: ReleaseRepository,
) : suspend (AnalyticsSink) -> Unit {
    override suspend operator fun invoke(receiver: AnalyticsSink) {
        Analytics.appendParams(receiver, source)
    }
}
