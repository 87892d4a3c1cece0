/*
 * Holds the notifications screen state and coordinates its flows. start subscribes EventHandler to
 * loadRequests, each resume reloads the list through ItemsLoader, and savePermission persists a
 * changed permission and sends the full list. Loaded items are published through itemsState, and
 * settings actions go out on updates, which the fragment collects. Both shared flows have no
 * replay, so anything emitted while nothing collects is dropped.
 */
package app.notifications2

import app.base.ScopedViewModel
import app.download4.DataRepository
import app.model.PushPermission
import app.notificationstate.ItemsState
import app.notificationstate.NotificationEvent
import app.notificationstate.SettingsAction
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope

class NotificationsViewModel(
    val profileRepository: DataRepository,
) : ScopedViewModel() {
    val _itemsState: MutableStateFlow<ItemsState> = MutableStateFlow(ItemsState.Initial)
    val itemsState: StateFlow<ItemsState> = _itemsState
    /**
     * Keyed by permission id; entries keep the order they were first inserted in, and replacing an
     * entry keeps its position, which sets the order of the list that is sent.
     */
    val itemsByPosition: java.util.LinkedHashMap<Int, PushPermission> = linkedMapOf()
    val loadRequests = MutableSharedFlow<NotificationEvent>()
    val updates = MutableSharedFlow<SettingsAction>()
    public val updatesFlow = updates

    override fun start() {
        // Must run before anything is emitted on loadRequests, since events emitted with no
        // subscriber are lost.
        loadRequests.onEach(EventHandler(this)::invoke).launchIn(scope)
    }

    override fun resume() {
        super.resume()
        viewModelScope.launch { ItemsLoader(this@NotificationsViewModel).invoke() }
    }

    // Stores the changed permission in the profile locally and sends the full list
    suspend fun savePermission(item: PushPermission) {
        // put returns the old entry for the id, or null if the id is new, so the catch below can
        // undo the change exactly.
        val previous = itemsByPosition.put(item.id, item)
        val permissions = itemsByPosition.values.toList()
        try {
            // If refresh or saveLocal throws, sendList is skipped; any failure puts the previous
            // entry back in the map and reloads the list.
            var profile = this.profileRepository.refresh()
            profile = profile.copy(pushPermissions = permissions)
            withContext(Dispatchers.IO) {
                profileRepository.saveLocal(profile)
            }
            withContext(Dispatchers.IO) {
                this@NotificationsViewModel.profileRepository.sendList(permissions)
            }
        } catch (ex: Throwable) {
            if (previous != null) itemsByPosition[item.id] = previous else itemsByPosition.remove(item.id)
            SentryLogcatAdapter.d(this@NotificationsViewModel.tag, "permissionCheckedFlow error", ex)
            ItemsLoader(this@NotificationsViewModel).invoke()
        }
    }

}
