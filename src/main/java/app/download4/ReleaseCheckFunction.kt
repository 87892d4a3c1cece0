package app.download4

import preferences.SharedHelpers

class ReleaseCheckFunction(private val prefs: PrefsHolder) {
    /**
     * Whether the download button was ever clicked (DOWNLOAD_BUTTON_CLICKED, written by
     * MarkDownloadButtonJob); false until then.
     */
    suspend fun run(): Boolean = SharedHelpers.runInBackground(prefs.context, false, "DOWNLOAD_BUTTON_CLICKED")
}
