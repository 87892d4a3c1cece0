/*
 * Emits one SkipAction into the presenter's actions flow and suspends until the emission
 * completes.
 */
package app.promo

import app.subscribe.ui.SkipAction
import kotlinx.coroutines.CoroutineScope

internal class SkipActionCollector(
    private val fragment: ProxyHostFragment
) {

    suspend fun collect(scope: CoroutineScope) {
        fragment.presenter.actions.emit(SkipAction)
    }
}
