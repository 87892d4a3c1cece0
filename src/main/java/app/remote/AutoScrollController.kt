package app.remote

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** A held remote key's press or release: its code goes to the view model as an index. */
class AutoScrollController(private val fragment: PlayerFragment, private val code: Int) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch { dispatchIndexAction(fragment, code) }
    }
}
