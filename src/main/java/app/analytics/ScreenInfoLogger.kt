/*
 * Adds the source screen, channel, the package's goods fields, a profile flag and a price to the
 * sink. Every goods value is null when content or its goods are null.
 */
package app.analytics

import app.download4.DataRepository
import app.model.PackageInfo
import offers.Offers as SubscriptionUi
import app.di.Injector
import app.analytics.core.AnalyticsSink

class ScreenInfoLogger(
    private val screenName: String,
    private val channelName: String?,
    private val content: PackageInfo?
) : suspend (AnalyticsSink) -> Unit {

    override suspend fun invoke(sink: AnalyticsSink) {
        sink.add(screenName, "экран_с_которого_перешли")
        sink.add(channelName, "название_канала")
        // A new lazy is built on each invocation, so the repository is looked up every time rather
        // than shared like PlayerErrorLogger's.
        val lazyRepository = lazy {
            Injector.get(DataRepository::class.java)
        }
        sink.add(content?.goods?.packageName, "модель_продажи")
        sink.add(content?.goods?.vendorId, "поставщик")

        val profile = lazyRepository.value.refresh()

        sink.add(profile.isZalviRex, "режим_ого")
        sink.add(content?.goods?.isFree, "статус_платности")
        sink.add(content?.goods?.isBought, "статус_покупки")
        // Price stays null when goods is null or findOfferForType finds no offer.
        val type = content?.goods?.let {
            SubscriptionUi.findOfferForType(it)?.price
        }
        sink.add(type, "цена")
    }
}
