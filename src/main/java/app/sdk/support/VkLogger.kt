/*
 * Writes log lines under one tag when the level's ordinal is at least the configured level's, and
 * exposes SharedPreferences from a lazy holder. Both lateinit holders must be set before use.
 */
package app.sdk.support

import android.content.SharedPreferences
import android.util.Log
import app.common.LazyValue
import app.logging.LogLevel
import io.sentry.android.core.SentryLogcatAdapter

internal class VkLogger {
    lateinit var lazyHolder: LazyValue<Any>
    lateinit var logLevelHolder: LazyValue<Any>

    val prefs: SharedPreferences
        get() = this.lazyHolder.value as SharedPreferences

    fun log(level: LogLevel, message: String?, throwable: Throwable?) {
        if((logLevelHolder.value as LogLevel).ordinal > level.ordinal) {
            return
        }

        // Ordinals 2 and 3 go through Sentry's logcat adapter, and ordinals above 3 print nothing.
        when(level.ordinal) {
            0 -> Log.v(TAG, message, throwable)

            1 -> Log.d(TAG, message, throwable)

            2 -> SentryLogcatAdapter.w(TAG, message, throwable)

            3 -> SentryLogcatAdapter.e(TAG, message, throwable)
        }
    }

    companion object {
        private val TAG = "VKSdkApi"
    }
}
