/*
 * Publishes a Preview state whose pay text comes from the offer matched for currentGoods and whose
 * timer line shows the formatted countdownCount with the package name.
 */
package app.paywall

import app.bootstrap.AppUtils
import app.evretix.Preview
import app.mapper.ResponseMapper
import app.subscription2.SubscriptionUi

internal suspend fun CardsViewModel.updatePreview() {
    // Empty when currentGoods is null or no offer matches.
    val text = currentGoods?.let { SubscriptionUi.findOfferForType(it)?.payText }.orEmpty()
    _paywallState.value = Preview(
        text = text,
        previewTimerText = AppUtils.globalContext.getString(
            info.zalvirex.btv.R.string.preview_timer_text,
            ResponseMapper.formatTime(countdownCount),
            currentGoods?.packageName ?: "",
        ),
    )
}
