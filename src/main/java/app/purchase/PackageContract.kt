package app.purchase

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.dialogs.createFullScreenDialogIntent
import items.ParcelableToken
import tv.obteza.phone.presentation.menu.MenuActivity
import unsubscribe.UnsubscribeDialogResult

// The package page's kinds of PaymentContract (9: the unsubscribe dialog, other kinds: a collection
// screen), moved out so that the page builds without the rest of its kinds.
class PackageContract(val kind: Int) : ActivityResultContract<Any?, Any?>() {

    override fun createIntent(context: Context, input: Any?): Intent = when (kind) {
        9 -> {
            // Kind 9 needs the package id as an Int.
            createFullScreenDialogIntent(context, "ACTION_UNSUBSCRIBE")
                .putExtra("EXTRA_PACKAGE_ID", input as Int)
        }
        else -> {
            // Every other kind value, including negative ones, expects a ParcelableToken.
            MenuActivity.collectionIntent(context, input as ParcelableToken)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = when (kind) {
        9 -> {
            // isNeedToUnsubscribe is true only on RESULT_OK; the cause fields may be null.
            UnsubscribeDialogResult(
                causeTitle = intent?.getStringExtra("EXTRA_CAUSE_TITLE"),
                causeText = intent?.getStringExtra("EXTRA_CAUSE_TEXT"),
                isNeedToUnsubscribe = resultCode == Activity.RESULT_OK,
            )
        }
        else -> {
            // Unknown kinds return the raw code, as kind 1 does.
            resultCode
        }
    }
}
