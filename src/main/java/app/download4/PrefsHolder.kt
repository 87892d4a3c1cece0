package app.download4

import android.content.Context
import android.content.SharedPreferences

/** The app's local settings, kept in SharedPreferences. */
class PrefsHolder(val context: Context) {
    private val prefs: SharedPreferences
        get() = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /** The chosen download quality as an index into media.Quality.entries; 0 until one is chosen. */
    fun loadSelectedIndex(): Int = prefs.getInt("DOWNLOAD_QUALITY", 0)

    fun saveQuality(index: Int) {
        prefs.edit().putInt("DOWNLOAD_QUALITY", index).apply()
    }
}
