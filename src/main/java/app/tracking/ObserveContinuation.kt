/*
 * Registers an AutoScrollController on the repository's tracker under its lock, reading the
 * initial state and starting tracking only for the first listener, and gives every newly added
 * listener the current state at once. It then suspends on the continuation with a kind 0
 * DispatchLambda, whose branch removes the listener and stops tracking once none remain.
 */
package app.tracking

import app.constraints.StateKind
import app.coroutines.channel.OnVkAuthContinuation
import app.ui.util3.UiHelpers
import app.util.WorkLogger

class ObserveContinuation(
    private val owner: ActorsRepository
) {

    suspend operator fun invoke(onVkAuthContinuation: OnVkAuthContinuation): Unit =
        owner.run {
            val listener = AutoScrollController(
                owner,
                onVkAuthContinuation
            )
            tracker.apply {
                synchronized(lock) {
                    if (listeners.add(listener)) {
                        if (listeners.size == 1) {
                            currentState = readState()
                            WorkLogger.get().debug(
                                StateKind.tag,
                                "${javaClass.simpleName}: initial state = $currentState"
                            )

                            startTracking()
                        }

                        listener.onStateChanged(currentState)
                    }
                }
            }

            UiHelpers.suspendUntilClosed(onVkAuthContinuation, DispatchLambda(0, owner, listener))
        }
}
