/*
 * Emits SkipClicked into the view model's commands flow; the passed scope goes unused.
 */
package app.promo

import app.subscribe.ui.SkipClicked
import kotlinx.coroutines.CoroutineScope

class ActiveProxyEmitter(
    private val viewModel: PromoViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.commands.emit(SkipClicked)
    }
}
