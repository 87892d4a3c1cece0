/*
 * Passes the activity's current intent to its view model's forwardIntent when run; the scope
 * argument goes unused.
 */
package app.launch

import kotlinx.coroutines.CoroutineScope
import tv.obteza.phone.presentation.launch.LaunchActivity

internal class LaunchRouteCollector(
    private val activity: LaunchActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = with(activity) {
        viewModel.forwardIntent(intent)
    }
}
