package app.remote

import app.base.ScopedViewModel
import app.device.DeviceConnectHelper
import app.device3.Device
import app.tv.device.BannerModel
import app.tv.device.Idle
import app.tv.device.IndexAction
import app.tv.device.UpdateDeviceState
import app.tv.device.ViewState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.Timer

/**
 * The remote drawer's view model: shows the connected TV box (Idle while there is none) and takes
 * the screen's actions through dataState and stateMachine.
 */
class DeviceRemoteViewModel(val deviceConnectHelper: DeviceConnectHelper) : ScopedViewModel() {

    val state = MutableStateFlow<ViewState>(Idle)
    val dataState = MutableSharedFlow<BannerModel>()
    val stateMachine = MutableSharedFlow<BannerModel>()
    var streaming = false
    var retryTimer: Timer? = null
    var activeId = 0
    /** The screen's one-off events (a local key, a request). */
    val mutableState = MutableSharedFlow<Any>()

    override fun start() {
        super.start()
        deviceConnectHelper.connectedFlow.onEach { SessionHandler(this).handle(it) }.launchIn(scope)
        // A button's code becomes its key command for the connected box.
        dataState.onEach { action -> (action as? IndexAction)?.let { keyCommandOf(it.index) }?.let { KeyCommandDispatcher(this).dispatch(it) } }.launchIn(scope)
    }

    override fun stop() {
        streaming = false
        retryTimer?.cancel()
        retryTimer = null
        super.stop()
    }

    /** A null device shows the idle (no device) state. */
    fun updateData(device: Device?) {
        state.value = if (device == null) Idle else UpdateDeviceState(device, null)
    }
}
