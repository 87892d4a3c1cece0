/*
 * Carries a chosen server as one of the backend switch options.
 */
package app.home.event

import app.model.Server

data class ServerSelected(val server: Server) : BackendSwitchOption
