/*
 * Analytics step that writes a sale's fields into the receiving sink through SaleValidator, then
 * adds an open_from entry.
 */
package app.analytics

import app.analytics.core.AnalyticsSink
import app.model.EkInfo

internal class SaleOpenLambda(
    private val sale: EkInfo,
) : suspend AnalyticsSink.() -> Unit {
    override suspend operator fun invoke(receiver: AnalyticsSink) {
        SaleValidator.validate(receiver, sale)
        // As in SaleValidator's calls, the second argument is the field name and the first is its
        // value.
        receiver.put("Ек", "open_from")
    }
}
