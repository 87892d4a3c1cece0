/*
 * Emits the bound DeviceItem into the view's injected itemClickedFlow; the view must be injected
 * first, because reading the lateinit flow throws otherwise.
 */
package device2

import kotlinx.coroutines.CoroutineScope

internal class DeviceItemClickCollector(
    private val view: DeviceItemView,
    private val item: DeviceItem
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = with(view) {
        itemClickedFlow.emit(item)
    }
}
