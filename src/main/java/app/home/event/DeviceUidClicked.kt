/*
 * Carries a device identifier as one of the backend switch options.
 */
package app.home.event

data class DeviceUidClicked(val deviceUid: String) : BackendSwitchOption
