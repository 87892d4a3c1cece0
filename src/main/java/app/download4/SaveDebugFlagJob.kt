package app.download4

import preferences.SharedHelpers

class SaveDebugFlagJob(private val prefs: PrefsHolder, private val enabled: Boolean) {
    /**
     * Stores the caller's flag as given, so this job can also clear it.
     */
    suspend fun run() {
        SharedHelpers.runInBackgroundUnit(prefs.context, enabled, "IS_APP_ENV_DEBUG")
    }
}
