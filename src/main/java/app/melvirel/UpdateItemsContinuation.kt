package app.melvirel

import io.sentry.android.core.s_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CitySearchViewModel.updateItems() {
  try {
    withContext(Dispatchers.Default) {
      // Sync runs before preload, so preload sees the refreshed cities.
      cityDataImpl.syncCities(selectedPosition)
      preloadCities()
    }
  } catch (e: Throwable) {
    // Every Throwable is logged and swallowed here; callers never see it.
    s_2.d(tag, "updateItems: error", e)
  }
}
