package app.device3

/** How the phone reaches a device; NONE means no device is connected. */
enum class ConnectionType {
    NONE,
    LOCAL,
}
