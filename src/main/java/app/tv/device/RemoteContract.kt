package app.tv.device

/** The remote's keys, each sent to the box as one command (app.remote.KeyCommandDispatcher). */
object RemoteContract {
    sealed interface KeyCommand
}

data object Back : RemoteContract.KeyCommand
data object Play : RemoteContract.KeyCommand
data object Pause : RemoteContract.KeyCommand
data object Power : RemoteContract.KeyCommand
data object Audio : RemoteContract.KeyCommand
data object Mute : RemoteContract.KeyCommand
data object Subtitle : RemoteContract.KeyCommand
data object UpPressed : RemoteContract.KeyCommand
data object UpReleased : RemoteContract.KeyCommand
data object LeftPressed : RemoteContract.KeyCommand
data object LeftReleased : RemoteContract.KeyCommand
data object RightPressed : RemoteContract.KeyCommand
data object RightReleased : RemoteContract.KeyCommand
data object DownPressed : RemoteContract.KeyCommand
data object DownReleased : RemoteContract.KeyCommand
data object VolumeDownPressed : RemoteContract.KeyCommand
data object VolumeDownReleased : RemoteContract.KeyCommand
data object VolumeUpPressed : RemoteContract.KeyCommand
data object VolumeUpReleased : RemoteContract.KeyCommand
data object MediaPrev : RemoteContract.KeyCommand
data object MediaNext : RemoteContract.KeyCommand
data object Menu : RemoteContract.KeyCommand
data object Select : RemoteContract.KeyCommand
data object LocalAction : RemoteContract.KeyCommand
data object Fullscreen : RemoteContract.KeyCommand
data class Seek(val position: Int) : RemoteContract.KeyCommand

/** A key the app handles itself rather than the box. */
data object LocalActionEvent
