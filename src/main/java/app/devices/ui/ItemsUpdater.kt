package app.devices.ui

import io.sentry.android.core.s_2

class ItemsUpdater(private val viewModel: DeviceNameViewModel) {
  suspend fun update() {
    try {
      viewModel.refreshItems()
    } catch (e: Throwable) {
      s_2.d(viewModel.tag, "updateItems: error", e)
    }
  }
}
