/*
 * Stores one value under a key in the app's private default preferences file, choosing the typed
 * setter from the value's runtime type.
 */
package preferences

import android.content.Context

class PreferenceWriter(
    private val context: Context,
    private val value: Any?,
    private val key: String,
) {
    fun write() {
        val pref = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE).edit()
        // A null or unsupported value throws before apply is reached, so nothing is saved.
        when (value) {
            is Boolean -> pref.putBoolean(key, value)
            is Float -> pref.putFloat(key, value)
            is Int -> pref.putInt(key, value)
            is Long -> pref.putLong(key, value)
            is String -> pref.putString(key, value)
            // Only non-empty sets of strings are supported.
            is Set<*> -> if (value.isNotEmpty() && value.first() is String) {
                pref.putStringSet(key, value as Set<String>)
            } else {
                throw IllegalArgumentException("Wrong argument type")
            }

            else -> throw IllegalArgumentException("Wrong argument type")
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background;
        // without it the edit is dropped.
        pref.apply()
    }
}
