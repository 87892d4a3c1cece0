package app.payment

import android.content.DialogInterface
import android.view.KeyEvent

// Kind 1 of app.download.BackKeyListener (the card-pay sheet), moved out so that the sheet builds
// without the other sheets.
class SheetBackKeyListener(val fragment: CardPayBottomSheet) : DialogInterface.OnKeyListener {
    override fun onKey(di: DialogInterface?, i: Int, event: KeyEvent): Boolean {
        return if (i == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            val activity = fragment.requireActivity()
            val dispatcher = activity.onBackPressedDispatcher
            dispatcher.onBackPressed()
            true
        } else false
    }
}
