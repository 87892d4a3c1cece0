package app.device2

/** Controls playback on a connected device. */
interface PlayerManager {
    /** Sends one command with its positional arguments to the connected device. */
    suspend fun sendRequest(path: String, args: List<Any>)
}
