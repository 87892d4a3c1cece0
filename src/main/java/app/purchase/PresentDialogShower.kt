/*
 * Builds a MessageDialog with the present title and promo message and wires its buttons to
 * DialogButtonListener with indices 0 and 1. It then shows a dialog constructed from that one in
 * the fragment's context, which requires the fragment to be attached.
 */
package app.purchase

import app.dialog.MessageDialog
import info.zalvirex.btv.R

class PresentDialogShower(
    private val fragment: PackageFragment
) {
    suspend fun showPresentDialog() {
        val dialog = MessageDialog()
        dialog.dialogTitleId = R.string.present_dialog_title
        dialog.messageStringId = R.string.promo_present_message
        dialog.positiveBtnClickAction = DialogButtonListener(fragment, 0)
        dialog.negativeBtnClickAction = DialogButtonListener(fragment, 1)
        val messageDialog = MessageDialog(dialog)
        messageDialog.show(fragment.requireContext())
    }
}
