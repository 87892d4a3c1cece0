/*
 * Suspend lambda that ignores its scope argument and, when invoked, emits PlayerCommand.DEFAULT
 * into the view model's errorChannel.
 */
package app.playback3

import app.playerstate.PlayerCommand
import kotlinx.coroutines.CoroutineScope

internal class CollectPlayerActionLambda(
    private val viewModel: FiltersViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(v: CoroutineScope) {
        viewModel.errorChannel.emit(PlayerCommand.DEFAULT)
    }

}
