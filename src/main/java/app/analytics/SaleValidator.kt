/*
 * Writes one sale item's properties, the refreshed profile mode and the matching offer price into
 * an analytics sink, then returns that same sink so calls can be chained.
 */
package app.analytics

import app.bootstrap.BaseApplication
import app.analytics.core.AnalyticsSink
import app.analytics.core.EventLogger
import app.download4.DataRepository
import app.model.EkInfo
import app.subscription2.SubscriptionUi
import account.MediaHelper
import org.koin.java.KoinJavaComponent

internal object SaleValidator : EventLogger() {

    /**
     * Resolved from Koin on first use, so the lookup runs only once a non-null sale is validated.
     */
    private val dataRepository: Lazy<DataRepository> = lazy {
        KoinJavaComponent.get(DataRepository::class.java)
    }

    suspend fun validate(builder: AnalyticsSink, request: EkInfo?): AnalyticsSink {
        // A null sale leaves the sink unchanged.
        if (request == null)
            return builder
        builder.put(request.name, "название_ек")
        val goods = request.saleInfo

        builder.put(goods.saleModel, "модель_продажи")
        builder.put(request.trailer != null, "наличие_трейлера")
        builder.put(goods.provider, "поставщик")
        val repository = dataRepository.value
        // Suspends while the repository refreshes, and the result supplies the mode field.
        val profile = repository.refresh()
        builder.put(profile.mode, "режим_ого")
        builder.put(goods.paymentStatus, "статус_платности")
        builder.put(goods.purchaseStatus, "статус_покупки")
        builder.put(MediaHelper.getItemTypeLabel(request, BaseApplication.TAG), "тип_ек")

        val offer = SubscriptionUi.findOfferForType(goods)

        // The price is null when no offer matches the sale type.
        builder.put(offer?.price, "цена")
        return builder
    }
}
