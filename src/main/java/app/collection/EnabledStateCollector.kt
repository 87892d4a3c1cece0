/*
 * Emits Reload into the view model's click channel, but only when the enabled state reads true at
 * the moment of the call.
 */
package app.collection

import androidx.compose.runtime.State
import items.Reload

class EnabledStateCollector(
    private val enabled: State<Boolean>,
    private val viewModel: SearchViewModel
) {
    suspend operator fun invoke() {
        if (enabled.value) {
            viewModel.clickChannel.emit(Reload)
        }
    }
}
