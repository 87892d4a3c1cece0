package app.download4

import preferences.SharedHelpers

class DownloadStreamCountJob(private val prefs: PrefsHolder) {
    /**
     * How many streams a download uses (DOWNLOAD_STREAM_COUNT); 1 until one is stored.
     */
    suspend fun run(): Int = SharedHelpers.runInBackground(prefs.context, 1, "DOWNLOAD_STREAM_COUNT")
}
