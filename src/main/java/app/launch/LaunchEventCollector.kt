/*
 * Emits the Started event into the activity view model's event flow when run in a coroutine; the
 * scope argument goes unused.
 */
package app.launch

import app.launch.state.LaunchEvent
import kotlinx.coroutines.CoroutineScope
import tv.obteza.phone.presentation.launch.LaunchActivity

internal class LaunchEventCollector(
    private val activity: LaunchActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = with(activity) {
        viewModel.uiEvents.emit(LaunchEvent.Started)
    }
}
