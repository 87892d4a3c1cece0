package app.views

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

// The like toggle's handler (TaskLambda kind 12, moved here): receiver is the row's item, argument
// the row, and the callback is invoked with the toggle's new state.
class LikeToggleAction(
    private val receiver: Any?,
    private val argument: Any?,
) : (Boolean) -> Unit {

    override fun invoke(selectorArg: Boolean) {
        val value = selectorArg as Boolean
        val item = receiver as HorizontalQuadeVex
        // The flag is set before the launch so the collector sees the new value.
        item.isFavorite = value
        val view = argument as HorizontalEkView

        view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(block = LikeClickCollector(view, item))
    }
}
