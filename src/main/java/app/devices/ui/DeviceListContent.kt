/*
 * Builds a lazy list with one row per loaded device, keyed by deviceId. Row state such as the
 * remembered name therefore follows its device when the list changes order.
 */
package app.devices.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.devices.model.ItemsLoaded
import kotlinx.coroutines.CoroutineScope

class DeviceListContent(
    val state: ItemsLoaded,
    val editable: Boolean,
    val viewModel: DeviceNameViewModel,
    val callbacks: CoroutineScope,
) : (LazyListScope) -> Unit {

    override fun invoke(
        invoke: LazyListScope
    ) {
        val items = state.items
        invoke.items(
            count = items.size,
            key = { index -> items[index].deviceId }
        ) { index ->
            DeviceItemContent(items, editable, viewModel, callbacks).content(index)
        }

    }
}
