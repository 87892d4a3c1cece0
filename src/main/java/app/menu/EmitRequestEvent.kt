/*
 * Coroutine step that emits an ItemClickedEvent on the view model's event channel, built from the
 * stored context and the stored menu item's menuTypeName.
 */
package app.menu

import android.content.Context
import menu.state.ItemClickedEvent
import menu.state.MenuItem2
import kotlinx.coroutines.CoroutineScope

class EmitRequestEvent(
    private val viewModel: ProfileViewModel,
    private val context: Context,
    private val request: MenuItem2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventChannel.emit(ItemClickedEvent(context, request.menuTypeName))
    }
}
