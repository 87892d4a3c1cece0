package preferences

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The preference calls of the app.download4 jobs: each reads or writes one value of the app's
 * default preferences (PreferenceReader, PreferenceWriter) on the IO dispatcher.
 */
object SharedHelpers {
    /** The stored value, or defValue when the key is absent; defValue's type picks the getter. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> runInBackground(context: Context, defValue: T, key: String): T =
        withContext(Dispatchers.IO) { PreferenceReader(context, defValue, key).read() as T }

    suspend fun runInBackgroundUnit(context: Context, value: Any?, key: String) {
        withContext(Dispatchers.IO) { PreferenceWriter(context, value, key).write() }
    }
}
