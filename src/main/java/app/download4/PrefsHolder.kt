package app.download4

import android.content.Context
import android.content.SharedPreferences
import preferences.SharedHelpers

/**
 * The app's local settings, kept in SharedPreferences; the flag jobs in this package keep their
 * flags in the app's default preferences.
 */
class PrefsHolder(val context: Context) {
    private val prefs: SharedPreferences
        get() = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /** The chosen download quality as an index into media.Quality.entries; 0 until one is chosen. */
    fun loadSelectedIndex(): Int = prefs.getInt("DOWNLOAD_QUALITY", 0)

    fun saveQuality(index: Int) {
        prefs.edit().putInt("DOWNLOAD_QUALITY", index).apply()
    }

    /** Whether the user asked not to see the download dialog again (NOT_SHOW_DOWNLOAD_DIALOG). */
    suspend fun readDownloadDialogFlag(): Boolean = readDownloadDialogFlagBlock(this)

    /** Whether the one automatic download after playback was started (AUTO_DOWNLOAD_DONE, a guessed key). */
    suspend fun readAutoDownloadFlag(): Boolean = SharedHelpers.runInBackground(context, false, "AUTO_DOWNLOAD_DONE")

    suspend fun updateAutoDownloadFlag() = SharedHelpers.runInBackgroundUnit(context, true, "AUTO_DOWNLOAD_DONE")

    /** Whether a free film was played (IS_FREE_PLAYED); the free-film reminders skip such users. */
    suspend fun isFreePlayed(): Boolean = readFreePlayedFlagBlock(this)

    /** Points requests at the debug environment, or back (GlobalRepository.isDebugEnabled reads it). */
    suspend fun setDebugEnabled(enabled: Boolean) = SaveDebugFlagJob(this, enabled).run()
}
