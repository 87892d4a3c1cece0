package app.util4

import app.analytics.core.AnalyticsSink
import app.model.Goods
import app.model.PackageMetadata

/** Analytics helpers for packages (the pay walls' purchase events). */
object AppHelpers {
    /** Writes the package's id and name under the keys the subscription events use; null writes nulls. */
    @JvmStatic
    fun addProductFields(sink: AnalyticsSink, product: PackageMetadata?) {
        sink.track(product?.id, "ид_подписки")
        sink.track(product?.name, "название_подписки")
    }

    /** The purchased goods' own fields before the subscription parameters: its trial flag (key as in SubscriptionFieldsCoroutine); null writes null. */
    @JvmStatic
    fun addPurchaseFields(sink: AnalyticsSink, goods: Goods?) {
        sink.track(goods?.isTrialCurrent, "триал")
    }
}
