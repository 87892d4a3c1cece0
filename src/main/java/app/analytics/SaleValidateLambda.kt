/*
 * Analytics step that only writes a sale's fields into the receiving sink, handing all work to
 * SaleValidator.
 */
package app.analytics

import app.analytics.core.AnalyticsSink
import app.model.EkInfo

internal class SaleValidateLambda(
    private val sale: EkInfo,
) : suspend AnalyticsSink.() -> Unit {
    override suspend operator fun invoke(receiver: AnalyticsSink) {
        SaleValidator.validate(receiver, sale)
    }
}
