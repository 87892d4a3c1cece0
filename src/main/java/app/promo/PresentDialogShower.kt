/*
 * Builds a message dialog with the present title and message and shows it on the fragment's
 * context, wiring the positive button to PresentDialogButton code 0 and the negative button to
 * code 1.
 */
package app.promo

import app.dialog.MessageDialog
import info.zalvirex.btv.R

class PresentDialogShower(
    private val fragment: ProxyHostFragment
) {
    fun show() {
        val d = MessageDialog()
        d.dialogTitleId = R.string.present_dialog_title
        d.messageStringId = R.string.promo_present_message
        d.positiveBtnClickAction = PresentDialogButton(fragment, 0)
        d.negativeBtnClickAction = PresentDialogButton(fragment, 1)
        MessageDialog(d).show(fragment.requireContext())
    }
}
