/*
 * Coroutine block that emits ResumeEvent on the view model's command channel; the scope argument
 * is not used.
 */
package app.playback

import app.player.state.ResumeEvent
import kotlinx.coroutines.CoroutineScope

class EmitEventCoroutine(private val viewModel: PlayerViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.commandChannel.emit(ResumeEvent)
}
