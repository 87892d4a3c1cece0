package app.purchase

import app.ui.MessageDialog
import info.zalvirex.btv.R

class PresentDialogShower(
    private val fragment: PackageFragment
) {
    /**
     * Must run on the main thread. The caller switches to Dispatchers.Main before calling.
     */
    suspend fun showPresentDialog() {
        val dialog = MessageDialog()
        dialog.titleRes = R.string.present_dialog_title
        dialog.messageRes = R.string.promo_present_message
        // Both buttons share one listener type. Index 0 is positive and 1 is negative.
        dialog.positiveAction = DialogButtonListener(fragment, 0)
        dialog.negativeAction = DialogButtonListener(fragment, 1)
        val messageDialog = MessageDialog(dialog)
        messageDialog.showDialog(fragment.requireContext())
    }
}
