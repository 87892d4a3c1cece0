package connector

/**
 * The name some code uses for the TV box connection (app.device2.BtvDeviceConnector).
 */
typealias DeviceConnector = app.device2.BtvDeviceConnector
