package app.home.event

/**
 * An action of the host settings screen (the view model's actionChannel).
 */
interface BackendSwitchOption

/** Asks for the server list (ShowServerSelector). */
object ServerListClicked : BackendSwitchItem()
