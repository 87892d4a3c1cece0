/*
 * Syncs cities for selectedPosition, then refreshes the list, both on Dispatchers.Default; any
 * thrown error is logged through SentryLogcatAdapter and not rethrown.
 */
package app.melvirel

import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CitySearchViewModel.updateItems() {
  try {
    withContext(Dispatchers.Default) {
      cityDataImpl.syncCities(selectedPosition)
      updateCities()
    }
  } catch (e: Throwable) {
    SentryLogcatAdapter.e(tag, "updateItems: error", e)
  }
}
