package app.devices.ui

// The emitted list itself is not used; every emission triggers a reload.
internal suspend fun ObserveDevicesEffect(
    devices: Any,
    viewModel: DeviceNameViewModel,
) {
    // Runs on every call, an empty list included, with no deduplication.
    viewModel.refreshItems()
}
