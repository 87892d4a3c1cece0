package tv.obteza.data.models.localstorage

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

// A tariff of a GoodsRealm. payInfo, currency and the store ids may be null in storage; texts is never null.
open class TariffRealm : RealmObject {
    var storeName: String = ""
    var storeProductId: String = ""
    var payText: String = ""
    var payInfo: String? = null
    var type: String = ""
    var packageId: Int = 0
    var price: Float = 0f
    var currency: String? = null
    var isTrial: Boolean = false
    var storeId: String? = null
    var testStoreId: String? = null
    var texts: RealmList<String> = realmListOf()
}
