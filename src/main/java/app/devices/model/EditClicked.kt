/*
 * Event carrying the id of the item whose edit was clicked.
 */
package app.devices.model

data class EditClicked(val id: String) : DeviceEvent
