/*
 * Emits a close event with no device, which the fragment turns into a cancelled result.
 */
package app.devicelist

import app.events.CloseScreenEvent

class InitialStateCollector(private val viewModel: DeviceListViewModel) {
    suspend operator fun invoke() {
        viewModel.deviceUpdates.emit(CloseScreenEvent(null))
    }
}
