package app.billing

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.error.ApiException2 as ApiException
import app.intents.newIntent
import tv.obteza.phone.service.billing.cardpay.CardPayActivity
import tv.obteza.phone.service.billing.cardpay.buy.card3ds.Card3dsActivity
import tv.obteza.phone.service.billing.google.GoogleBillingActivity

// The payment kinds of PaymentContract (0: a PurchaseAction to the store's screen, 1: a 3-DS page),
// moved out so that the payment screens build without the rest of its kinds.
class PurchaseContract<Input : Any, Output : Any>(val kind: Int) : ActivityResultContract<Input?, Output?>() {

    override fun createIntent(context: Context, input: Input?): Intent = when (kind) {
        0 -> {

            // Kind 0 requires a PurchaseAction; after this cast the branches below can read the
            // subtype's fields.
            input as PurchaseAction
            when (input) {
                is BuyPackage -> {
                    // Stores are matched with equals, which accepts any instance of the same
                    // class, not only the companion constant.
                    when (input.storeType) {
                        AppGallery.APP_GALLERY -> {
                            // The exception leaves createIntent, so the launch call throws and no
                            // activity starts.
                            throw ApiException(-1, "Store not implemented")
                        }
                        GooglePlay.PLAY_STORE -> {
                            // The Google Play path carries only the package id, with no store type
                            // or purchase source.
                            newIntent(
                                context,
                                GoogleBillingActivity::class.java,
                                "ACTION_BUY_PACKAGE",
                                "EXTRA_PACKAGE_ID",
                                input.packageId
                            )
                        }
                        YooKassa.YOO_KASSA -> {
                            // Both card-payment stores open the same activity and pass the store
                            // type so it can tell them apart.
                            Intent(context, CardPayActivity::class.java)
                                .setAction("ACTION_BUY_PACKAGE")
                                .putExtra("EXTRA_PACKAGE_ID", input.packageId)
                                .putExtra("EXTRA_STORE_TYPE", input.storeType)
                                .putExtra("EXTRA_BUY_FROM", input.buyFrom)
                        }
                        CloudPayments.CLOUD_PAYMENTS -> {
                            Intent(context, CardPayActivity::class.java)
                                .setAction("ACTION_BUY_PACKAGE")
                                .putExtra("EXTRA_PACKAGE_ID", input.packageId)
                                .putExtra("EXTRA_STORE_TYPE", input.storeType)
                                .putExtra("EXTRA_BUY_FROM", input.buyFrom)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                is BuyEk -> {
                    when (input.storeType) {
                        AppGallery.APP_GALLERY -> {
                            throw ApiException(-1, "Store not implemented")
                        }
                        GooglePlay.PLAY_STORE -> {
                            newIntent(
                                context,
                                GoogleBillingActivity::class.java,
                                "ACTION_BUY_EK",
                                "EXTRA_EK_ID",
                                input.ekId
                            )
                        }
                        YooKassa.YOO_KASSA -> {
                            // The purchase source is always BuyFrom.EK here and is never taken
                            // from the input.
                            newIntent(
                                context,
                                CardPayActivity::class.java,
                                "ACTION_BUY_EK",
                                "EXTRA_EK_ID",
                                input.ekId
                            )
                                .putExtra("EXTRA_STORE_TYPE", input.storeType)
                                .putExtra("EXTRA_BUY_FROM", BuyFrom.EK)
                        }
                        CloudPayments.CLOUD_PAYMENTS -> {
                            newIntent(
                                context,
                                CardPayActivity::class.java,
                                "ACTION_BUY_EK",
                                "EXTRA_EK_ID",
                                input.ekId
                            )
                                .putExtra("EXTRA_STORE_TYPE", input.storeType)
                                .putExtra("EXTRA_BUY_FROM", BuyFrom.EK)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                is UnsubscribePackage -> {
                    // Unsubscribe continuation is only supported for the card-payment stores; the
                    // other two throw.
                    when (input.storeType) {
                        AppGallery.APP_GALLERY, GooglePlay.PLAY_STORE -> {
                            throw ApiException(-1, "Store not implemented")
                        }
                        YooKassa.YOO_KASSA, CloudPayments.CLOUD_PAYMENTS -> {
                            Intent(context, CardPayActivity::class.java)
                                .setAction("ACTION_UNSUBSCRIBE_PACKAGE")
                                .putExtra("EXTRA_PACKAGE_ID", input.packageId)
                                .putExtra("EXTRA_HIDE_BUTTONS", input.hideButtons)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                is ResubscribePackage -> {
                    when (input.storeType) {
                        AppGallery.APP_GALLERY, GooglePlay.PLAY_STORE -> {
                            throw ApiException(-1, "Store not implemented")
                        }
                        YooKassa.YOO_KASSA, CloudPayments.CLOUD_PAYMENTS -> {
                            Intent(context, CardPayActivity::class.java)
                                .setAction("ACTION_RESUBSCRIBE_PACKAGE")
                                .putExtra("EXTRA_PACKAGE_ID", input.packageId)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                is DeleteCard -> {
                    when (input.storeType) {
                        AppGallery.APP_GALLERY, GooglePlay.PLAY_STORE -> {
                            throw ApiException(-1, "Store not implemented")
                        }
                        YooKassa.YOO_KASSA, CloudPayments.CLOUD_PAYMENTS -> {
                            // Card deletion always hides buttons, whatever the caller wants.
                            Intent(context, CardPayActivity::class.java)
                                .setAction("ACTION_DELETE_CARD")
                                .putExtra("EXTRA_CARD", input.card)
                                .putExtra("EXTRA_HIDE_BUTTONS", true)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // Kind 1 takes the URL as a String; its result is the raw result code.
        else -> {
            Intent(context, Card3dsActivity::class.java)
                .putExtra("EXTRA_URL", input as String)
        }
    } as Intent

    override fun parseResult(resultCode: Int, intent: Intent?): Output {
        return when (kind) {
            0 -> {
                val status: BillingStatus
                val error: ApiException?

                if (intent == null) {
                    // A null intent always gives ERROR with no detail, even when resultCode is
                    // RESULT_OK.
                    return BillingResult(BillingStatus.ERROR, null) as Output
                }
                else {
                    // Custom result codes are treated as ERROR.
                    status = when (resultCode) {
                        Activity.RESULT_OK -> BillingStatus.OK
                        Activity.RESULT_CANCELED -> BillingStatus.CANCELED
                        else -> BillingStatus.ERROR
                    }
                    // An error can be present even when the status is OK.
                    error = if (intent.hasExtra("BILLING_RESULT_ERROR")) {
                        intent.extras?.getParcelable("BILLING_RESULT_ERROR")
                    } else null
                }
                BillingResult(status, error)
            }
            else -> {
                // Output must be Int for kind 1, because the raw code is returned.
                resultCode
            }
        } as Output
    }
}
