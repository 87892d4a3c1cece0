/*
 * Bundles pager, focus and keyboard state into an ObserveCardPaymentBlock and passes it to
 * InstancePagerState when invoked with a coroutine scope.
 */
package app.payment

import app.search.SearchRepository
import app.ui.pager.CardPagerState
import app.ui.util.ComposeState
import kotlinx.coroutines.CoroutineScope

class ObserveCardPaymentSuspend(
    private val pagerState: CardPagerState,
    private val focusManager: SearchRepository,
    private val keyboardState: ComposeState
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        InstancePagerState(
            ObserveCardPaymentBlock(pagerState, focusManager, keyboardState)
        )
    }
}
