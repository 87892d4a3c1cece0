package app.playback

import app.player.state.SendBackEvent
import kotlinx.coroutines.CoroutineScope

class SendBackEventCoroutine(private val viewModel: PlayerViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * emit may suspend until commandChannel accepts SendBackEvent.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.commandChannel.emit(SendBackEvent)
}
