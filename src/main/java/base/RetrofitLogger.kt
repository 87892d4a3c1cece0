/*
 * Sends each OkHttp log message to Logcat at debug level under the "Retrofit" tag, split into
 * pieces by splitIntoChunks. Type 0 and every other value take identical branches.
 */
package base

import android.util.Log
import app.userdelete.splitIntoChunks
import okhttp3.logging.HttpLoggingInterceptor

class RetrofitLogger(private val type: Int) : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        when (type) {
            0 -> splitIntoChunks(message).forEach { logMessage ->
                Log.d("Retrofit", logMessage)
            }
            else -> splitIntoChunks(message).forEach { logMessage ->
                Log.d("Retrofit", logMessage)
            }
        }
    }
}
