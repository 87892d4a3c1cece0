/*
 * Coroutine block that emits SendBackEvent on the view model's command channel and suspends until
 * the emit returns.
 */
package app.playback

import app.player.state.SendBackEvent
import kotlinx.coroutines.CoroutineScope

class EmitBackEventCoroutine(private val viewModel: PlayerViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.commandChannel.emit(SendBackEvent)
}
