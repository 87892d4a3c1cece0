package ui

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * A message with a title and one button that runs [onClick]. The no-argument instance is the
 * builder whose fields the copy constructor takes.
 */
class MessageDialog() {
    @JvmField var titleRes: Int = 0
    @JvmField var messageRes: Int = 0
    @JvmField var buttonTextRes: Int = 0
    @JvmField var onClick: (() -> Unit)? = null

    constructor(builder: MessageDialog) : this() {
        titleRes = builder.titleRes
        messageRes = builder.messageRes
        buttonTextRes = builder.buttonTextRes
        onClick = builder.onClick
    }

    fun show(context: Context) {
        AlertDialog.Builder(context)
            .setTitle(titleRes)
            .setMessage(messageRes)
            .setPositiveButton(buttonTextRes) { _, _ -> onClick?.invoke() }
            .show()
    }
}
