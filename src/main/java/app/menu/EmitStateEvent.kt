/*
 * Coroutine step that emits the single ProfileStateEvent object on the view model's event channel,
 * with no other data.
 */
package app.menu

import app.events.ProfileStateEvent
import kotlinx.coroutines.CoroutineScope

class EmitStateEvent(
    private val viewModel: ProfileViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventChannel.emit(ProfileStateEvent)
    }
}
