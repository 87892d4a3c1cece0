package app.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * A message dialog from string ids with a positive and a negative button; the copy constructor
 * takes the settings of a dialog filled in field by field.
 */
class MessageDialog() {
    var dialogTitleId: Int = 0
    var messageStringId: Int = 0
    var positiveBtnClickAction: (() -> Unit)? = null
    var negativeBtnClickAction: (() -> Unit)? = null

    constructor(source: MessageDialog) : this() {
        dialogTitleId = source.dialogTitleId
        messageStringId = source.messageStringId
        positiveBtnClickAction = source.positiveBtnClickAction
        negativeBtnClickAction = source.negativeBtnClickAction
    }

    fun show(context: Context) {
        AlertDialog.Builder(context)
            .setTitle(dialogTitleId)
            .setMessage(messageStringId)
            .setPositiveButton(android.R.string.ok) { _, _ -> positiveBtnClickAction?.invoke() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> negativeBtnClickAction?.invoke() }
            .show()
    }
}
