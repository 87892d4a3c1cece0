package app.dialogs

import android.content.Context
import android.content.Intent
import tv.obteza.phone.presentation.fullscreendialog.FullScreenDialogActivity

/**
 * Opens the full-screen dialog activity on the screen that the action names.
 */
fun createFullScreenDialogIntent(context: Context, action: String): Intent =
    Intent(context, FullScreenDialogActivity::class.java).setAction(action)
