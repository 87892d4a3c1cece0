/*
 * Drives a screen that lists local devices with editable names. UI events sent to events go to
 * NameEventHandler, which either sets pendingName or calls changeName, and each path ends in
 * refreshItems, which rebuilds the list into stateFlow. A failed rename shows up as NameError on
 * effects.
 */
package app.devices.ui

import androidx.lifecycle.viewModelScope
import app.base.ScopedViewModel
import app.device.DeviceConnectHelper
import app.device3.ConnectionType
import app.device3.KnownDevice
import app.devices.model.DeviceEvent
import app.devices.model.DeviceItemsState
import app.devices.model.InitialState
import app.devices.model.NameError
import app.download.model.SourceHolder
import app.download.model.SyncEntryAction
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceNameViewModel(
  val deviceRepository: SourceHolder,
  val deviceConnectHelper: DeviceConnectHelper,
) : ScopedViewModel() {

  /**
   * Starts at InitialState; in this code only ItemsRefresher emits into it, and uiState exposes
   * this same flow.
   */
  val stateFlow = MutableStateFlow<DeviceItemsState>(InitialState)
  /**
   * Holds a device id, not a name: the item whose id equals it is marked editing, and null marks
   * none.
   */
  var pendingName: String? = null
  private val refreshFlow = MutableSharedFlow<NameError>()
  val uiState = stateFlow
  val events = MutableSharedFlow<DeviceEvent>()
  val effects = refreshFlow

  override fun start() {
    // Events are handled one at a time in arrival order, and with no replay, events emitted before
    // this collector starts are dropped.
    events
      .onEach(NameEventHandler(this)::handle)
      .launchIn(viewModelScope)

    deviceConnectHelper.deviceEvents
      .onEach { ObserveDevicesEffect(it, this@DeviceNameViewModel) }
      .launchIn(viewModelScope)
  }

  override fun resume() {
    super.resume()
    viewModelScope.launch { ItemsUpdater(this@DeviceNameViewModel).update() }
  }

  suspend fun changeName(id: String, name: String, connectionType: ConnectionType) {
    // Cleared first so the refreshed list shows no item in edit mode, even if the rename fails.
    pendingName = null
    try {
      // A non-LOCAL device returns here without a refresh, while a LOCAL id with no matching
      // device still refreshes.
      if (connectionType != ConnectionType.LOCAL) return
      deviceConnectHelper.getDeviceList()
        .firstOrNull { it.connectionType == ConnectionType.LOCAL && it.id == id }
        ?.let { known ->
          val knownDevice = KnownDevice(known.id, name)
          withContext(Dispatchers.IO) { SyncEntryAction(deviceRepository, knownDevice).run() }
        }
      refreshItems()
    } catch (e: Throwable) {
      SentryLogcatAdapter.e(tag, "changeName: error", e)
      // Every error is logged and then reported as NameError on effects.
      refreshFlow.emit(NameError())
    }
  }

  suspend fun refreshItems() {
    withContext(Dispatchers.Default) { ItemsRefresher(this@DeviceNameViewModel).refresh() }
  }
}
