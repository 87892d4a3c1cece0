/*
 * Reads one value from the app's private default preferences file, choosing the typed getter from
 * the runtime type of the supplied default.
 */
package preferences

import android.content.Context

class PreferenceReader(
    private val context: Context,
    private val value: Any?,
    private val key: String,
) {
    fun read(): Any? {
        // PreferenceWriter opens the same file name, so values it writes are read back here.
        val pref = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
        // The default also acts as the type tag; a null default or any other type throws
        // IllegalArgumentException.
        return when (value) {
            is Boolean -> pref.getBoolean(key, value)
            is Float -> pref.getFloat(key, value)
            is Int -> pref.getInt(key, value)
            is Long -> pref.getLong(key, value)
            is String -> pref.getString(key, value)
            // Only non-empty sets of strings are supported.
            is Set<*> -> if (value.isNotEmpty() && value.first() is String) {
                // The cast is unchecked, because only the first element was tested to be a String.
                pref.getStringSet(key, value as Set<String>)
            } else {
                throw IllegalArgumentException("Wrong argument type")
            }

            else -> throw IllegalArgumentException("Wrong argument type")
        }
    }
}
