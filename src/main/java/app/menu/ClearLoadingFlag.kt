/*
 * Coroutine step that only sets the view model's progress flag to false and emits no event.
 */
package app.menu

import kotlinx.coroutines.CoroutineScope

class ClearLoadingFlag(
    private val viewModel: ProfileViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.progressFlow.value = false
    }
}
