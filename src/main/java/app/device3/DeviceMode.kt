package app.device3

/** The player state a device reports. */
enum class DeviceMode {
    NONE,
    PLAYING,
    LOADING,
    BUFFERING,
    READY,
    PAUSED,
    SEEK,
}
