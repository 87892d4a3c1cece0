/*
 * Coroutine step that turns off the view model's progress flag first, then emits LogoutCompleted
 * on its event channel.
 */
package app.menu

import app.events.LogoutCompleted
import kotlinx.coroutines.CoroutineScope

class ClearLoadingAndEmit(
    private val viewModel: ProfileViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.progressFlow.value = false
        viewModel.eventChannel.emit(LogoutCompleted)
    }
}
