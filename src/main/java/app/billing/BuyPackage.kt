/*
 * Purchase action for buying a package from a given store and origin.
 */
package app.billing

data class BuyPackage(
    val packageId: Int,
    val storeType: StoreType,
    val buyFrom: BuyFrom,
) : PurchaseAction()
