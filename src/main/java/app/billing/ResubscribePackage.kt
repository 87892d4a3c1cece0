/*
 * Purchase action naming the package and store to resubscribe with.
 */
package app.billing

data class ResubscribePackage(
    val packageId: Int,
    val storeType: StoreType,
) : PurchaseAction()
