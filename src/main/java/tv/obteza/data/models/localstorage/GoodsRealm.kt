/*
 * Keeps one goods record in Realm local storage: flags such as free, bought, promo and trial,
 * package and parent details, start and end times, action strings and TariffRealm entries.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

/**
 * Every field has a default, so Realm can build the object with its no-argument constructor before
 * filling it.
 */
open class GoodsRealm : RealmObject {

    var ekId: Int = 0

    var isFree: Boolean = false

    var isBought: Boolean = false

    var isPromo: Boolean = false

    var vendorId: Int = 0

    var rentPeriodHourText: String? = null

    var goodType: String? = null

    var packageId: Int = 0

    var packageName: String? = null

    /**
     * Null means no time is stored, as opposed to zero.
     */
    var buyAt: Long? = null

    var endedAt: Long? = null

    var buyButtonText: String? = null

    var partnerLabel: String? = null

    var isPreview: Boolean = false

    var actions: RealmList<String> = realmListOf()

    var isTrialCurrent: Boolean = false

    var notAvailableText: String? = null

    var isTrial: Boolean = false

    /**
     * Like actions, tariffs is never null, so a missing list is stored as an empty one.
     */
    var tariffs: RealmList<TariffRealm> = realmListOf()

    /**
     * Unlike packageName, these two are never null; they default to an empty string.
     */
    var packageIcon: String = ""

    var packageDescription: String = ""

    var status: String? = null

    var isActiveParent: Boolean = false

    var storeType: String? = null

    var parentId: Int? = null

    var parentName: String? = null

    /**
     * A nullable Boolean holds three states: true, false, or null when no value was stored.
     */
    var isApiDisabled: Boolean? = null

    var message: String? = null
}
