package app.download4

import preferences.SharedHelpers

class MarkFirstEkDownloadedJob(private val prefs: PrefsHolder) {
    /**
     * Only ever writes true; nothing in this job clears the flag.
     */
    suspend fun run() {
        SharedHelpers.runInBackgroundUnit(prefs.context, true, "FIRST_EK_DOWNLOADED")
    }
}
