/*
 * Loads initial data, then the paywall page for packageId, prices its goods on the Default
 * dispatcher, and publishes a PayWall state from the matched offer's pay text and the page's
 * parsed offers.
 */
package app.paywall

import app.evretix.PayWall
import app.subscription2.SubscriptionUi
import app.util3.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CardsViewModel.loadPageData() {
    loadInitialData()
    // If clearing and reloading the page fails, try loading it once more as it is
    val data = try {
        sessionStore.deletePage(packageId)
        sessionStore.loadPage(packageId)
    } catch (ignored: Throwable) {
        sessionStore.loadPage(packageId)
    }
    val goods = data.goods
    val offers = withContext(Dispatchers.Default) {
        PackagePriceLoader(goods, this@loadPageData)
    }
    // With no matching offer, the pay text becomes empty rather than null.
    val payText = SubscriptionUi.findOfferForType(offers)?.payText.orEmpty()
    _paywallState.value = PayWall(payText, CommonUtils.parseOffers(data.offer))
}
