/*
 * Coroutine block that wraps index and offset in a PositionEvent and emits it on the view model's
 * command channel.
 */
package app.playback

import app.player.state.PositionEvent
import kotlinx.coroutines.CoroutineScope

class EmitPositionCoroutine(private val viewModel: PlayerViewModel, private val index: Int, private val offset: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.commandChannel.emit(PositionEvent(index, offset))
}
