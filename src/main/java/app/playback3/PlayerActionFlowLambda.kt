/*
 * Suspend handler for player commands: DEFAULT is sent as PlayerSignal.DEFAULT on the view model's
 * eventChannel, and any other command throws an ExceptionFactory.
 */
package app.playback3

import app.exception.ExceptionFactory
import app.playerstate.PlayerCommand
import app.playerstate.PlayerSignal

internal class PlayerActionFlowLambda(
    private val viewModel: FiltersViewModel
) : suspend (PlayerCommand) -> Unit {

    override suspend fun invoke(action: PlayerCommand) {
        when (action) {
            PlayerCommand.DEFAULT -> viewModel.eventChannel.send(PlayerSignal.DEFAULT)
            else -> throw ExceptionFactory(false)
        }
    }
}
