package app.ui

import androidx.compose.ui.platform.ComposeView
import tv.obteza.phone.presentation.main.MainActivity

/** A remembered click action, by kind: 12 is the exit dialog's confirm, which closes the dialog and the main screen. */
class ActionThunk(private val kind: Int, private val first: Any, private val second: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            12 -> {
                (first as ComposeView).disposeComposition()
                (second as MainActivity).finish()
            }
        }
    }
}
