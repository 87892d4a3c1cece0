package app.billing.google

import app.model.PurchaseResult
import com.android.billingclient.api.Purchase

/** The app's record of a Play purchase: its order id, products, token and renewal flag. */
fun Purchase.toPurchaseValue(): PurchaseResult = PurchaseResult(orderId, ArrayList(products), purchaseToken, isAutoRenewing)
