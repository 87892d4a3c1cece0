/*
 * Turns a two-argument callback into a coroutine launch on the given scope, where kind chooses
 * which emitting block runs and how the view model and both arguments are cast.
 */
package app.playback

import app.base.ScopedViewModel
import app.compose2.PairActionCoroutine
import app.compose2.UnsubscribeViewModel
import app.playback2.EmitSeekCoroutine
import app.playback2.PlayerPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BinaryDispatcher(private val scope: CoroutineScope, private val viewModel: ScopedViewModel, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val arg1 = p1
        val arg2 = p2
        // Kinds 0 and 1 need two Ints, and any other kind needs a String and a nullable String. A
        // wrong type throws ClassCastException before anything is launched.
        when (kind) {
            0 -> scope.launch(block = EmitPositionCoroutine(viewModel as PlayerViewModel, arg1 as Int, arg2 as Int))
            1 -> scope.launch(block = EmitSeekCoroutine(viewModel as PlayerPresenter, arg1 as Int, arg2 as Int))
            else -> scope.launch(block = PairActionCoroutine(viewModel as UnsubscribeViewModel, arg1 as String, arg2 as String?))
        }
    }
}
