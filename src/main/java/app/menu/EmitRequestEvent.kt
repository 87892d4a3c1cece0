package app.menu

import android.content.Context
import menu.state.ItemClickedEvent
import app.events.ProfileMenuItem
import kotlinx.coroutines.CoroutineScope

class EmitRequestEvent(
    private val viewModel: ProfileViewModel,
    private val context: Context,
    private val request: ProfileMenuItem,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Emits ItemClickedEvent with the stored context and the item's menuTypeName. The scope is
     * ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventChannel.emit(ItemClickedEvent(context, request.menuTypeName))
    }
}
