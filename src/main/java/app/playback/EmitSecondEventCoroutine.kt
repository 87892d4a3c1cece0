/*
 * Coroutine block that emits SwitchEvent on the view model's command channel and suspends until
 * the emit returns.
 */
package app.playback

import app.player.state.SwitchEvent
import kotlinx.coroutines.CoroutineScope

class EmitSecondEventCoroutine(private val viewModel: PlayerViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.commandChannel.emit(SwitchEvent)
}
