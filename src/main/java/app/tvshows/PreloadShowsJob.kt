/*
 * Runs prefs.PreloadPrefs on IO, then PreloadShows on Main, strictly in that order.
 */
package app.tvshows

import app.download4.PreloadPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShowViewModel.preloadShowsJob() {
    withContext(Dispatchers.IO) { prefs.PreloadPrefs() }
    withContext(Dispatchers.Main) { PreloadShows() }
}
