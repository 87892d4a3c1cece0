package app.dispatch

import androidx.compose.ui.platform.ComposeView
import app.availability.ClientHolder
import tv.obteza.phone.presentation.launch.LaunchActivity

/**
 * Builds a screen's lazily created helper, by kind: 8 is the launch screen's in-app update client;
 * 9 is the main screen's exit dialog dismiss, which closes the dialog.
 */
class TaskInvoker(private val owner: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        8 -> ClientHolder(owner as LaunchActivity)
        9 -> (owner as ComposeView).disposeComposition()
        else -> error("TaskInvoker kind $kind")
    }
}
