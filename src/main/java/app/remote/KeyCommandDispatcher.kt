/*
 * Turns each remote key command into a named request with a parameter list and sends it to the
 * connected device's player manager. The exception is the local action, which is emitted into the
 * view model's state flow instead. Directional and volume keys reuse one method name for both
 * press and release, telling the two apart only by a boolean parameter.
 */
package app.remote

import app.tv.device.*

class KeyCommandDispatcher(private val viewModel: DeviceRemoteViewModel) {
    suspend fun dispatch(command: RemoteContract.KeyCommand) {
        when (command) {
            Back -> send("Input.back", emptyList())
            Play -> send("Input.playPause", emptyList())
            // Play and Pause send the same method with no parameters, so the device is not told
            // which of the two keys was pressed.
            Pause -> send("Input.playPause", emptyList())
            Power -> send("Device.power", emptyList())
            Audio -> send("Input.audio", emptyList())
            Mute -> send("Input.mute", emptyList())
            Subtitle -> send("Input.subtitle", emptyList())
            // True marks the press and false the matching release of the same key.
            UpPressed -> send("Input.up", listOf(true))
            UpReleased -> send("Input.up", listOf(false))
            LeftPressed -> send("Input.left", listOf(true))
            LeftReleased -> send("Input.left", listOf(false))
            RightPressed -> send("Input.right", listOf(true))
            RightReleased -> send("Input.right", listOf(false))
            DownPressed -> send("Input.down", listOf(true))
            DownReleased -> send("Input.down", listOf(false))
            VolumeDownPressed -> send("Input.volumeDown", listOf(true))
            VolumeDownReleased -> send("Input.volumeDown", listOf(false))
            VolumeUpPressed -> send("Input.volumeUp", listOf(true))
            VolumeUpReleased -> send("Input.volumeUp", listOf(false))
            MediaPrev -> send("Input.mediaPrev", emptyList())
            MediaNext -> send("Input.mediaNext", emptyList())
            Menu -> send("Input.menu", emptyList())
            Select -> send("Input.select", emptyList())
            // Handled inside the app instead of being sent to the device
            LocalAction -> viewModel.mutableState.emit(LocalActionEvent)
            Fullscreen -> send("Input.fullscreen", emptyList())
            is Seek -> send("Player.seek", listOf(command.position))
        }
    }

    // Does nothing when no device is connected
    private suspend fun send(method: String, params: List<Any>) {
        // The device is looked up on every call, so each command goes to whichever device is
        // connected at that moment.
        val device = viewModel.deviceConnectHelper.findConnectedDevice()
        device?.let { it.playerManager.sendRequest(method, params) }
    }
}
