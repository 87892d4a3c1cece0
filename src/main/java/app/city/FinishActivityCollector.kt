/*
 * Consumes navigation events for ComposeFragment; while the fragment is not attached, activity is
 * null and Finish does nothing.
 */
package app.city

import kotlinx.coroutines.flow.FlowCollector
import listing.events.NavigationEvent

/**
 * Listens for NavigationEvent.Finish and closes the hosting Activity.
 */
internal class FinishActivityCollector(
    private val fragment: ComposeFragment,
) : FlowCollector<NavigationEvent> {

    override suspend fun emit(value: NavigationEvent) {
        when (value) {
            NavigationEvent.Finish -> fragment.activity?.finish()
        }
    }
}
