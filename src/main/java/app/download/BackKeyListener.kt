/*
 * Forwards a released hardware back key from a bottom sheet dialog to the hosting activity's
 * back-press dispatcher, and returns true so the dialog does not handle that key itself. The kind
 * value picks the class the owner is cast to: 0 for this package's CardPayBottomSheet, 1 for the
 * payment sheet, and any other value for the subscription sheet.
 */
package app.download

import android.content.DialogInterface
import android.view.KeyEvent
import app.payment.CardPayBottomSheet as PaymentBottomSheet
import app.subscription3.SubscriptionBottomSheet
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BackKeyListener(val owner: BottomSheetDialogFragment, val kind: Int) : DialogInterface.OnKeyListener {
    override fun onKey(di: DialogInterface?, i: Int, event: KeyEvent): Boolean {
        return when (kind) {
            0 -> {
                // Only the key release is handled, so the key-down returns false and the back
                // action fires once per press.
                if (i == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    // Throws ClassCastException if owner is not the sheet class that matches kind.
                    val f = owner as CardPayBottomSheet
                    f.requireActivity().onBackPressedDispatcher.onBackPressed()
                    true
                } else false
            }
            1 -> {
                if (i == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    val f = owner as PaymentBottomSheet
                    f.requireActivity().onBackPressedDispatcher.onBackPressed()
                    true
                } else false
            }
            else -> {
                if (i == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    val f = owner as SubscriptionBottomSheet
                    f.requireActivity().onBackPressedDispatcher.onBackPressed()
                    true
                } else false
            }
        }
    }
}
