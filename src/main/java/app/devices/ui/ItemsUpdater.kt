/*
 * Runs a list refresh for DeviceNameViewModel, logging any thrown error instead of passing it on.
 */
package app.devices.ui

import io.sentry.android.core.SentryLogcatAdapter

class ItemsUpdater(private val viewModel: DeviceNameViewModel) {
  suspend fun update() {
    try {
      viewModel.refreshItems()
    } catch (e: Throwable) {
      SentryLogcatAdapter.e(viewModel.tag, "updateItems: error", e)
    }
  }
}
