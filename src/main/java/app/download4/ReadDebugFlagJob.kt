package app.download4

import preferences.SharedHelpers

class ReadDebugFlagJob(private val prefs: PrefsHolder) {
    /**
     * The flag SaveDebugFlagJob stores (IS_APP_ENV_DEBUG); false until it is set.
     */
    suspend fun run(): Boolean = SharedHelpers.runInBackground(prefs.context, false, "IS_APP_ENV_DEBUG")
}
