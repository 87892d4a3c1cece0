/*
 * Holds the release repository that this package's loaders read, and provides a generic retry loop
 * and a GMT date formatter. fetchReleaseList switches to the IO dispatcher and hands that scope to
 * a ReleaseListLoader, which runs DeviceReportSender inside retryOnFailure.
 */
package app.auth2

import api.ReleaseRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Загружает список релизов с повторными попытками.
 */
class ReleaseSyncController(val releaseRepository: ReleaseRepository) {

    suspend fun fetchReleaseList(typeId: Int, pageSize: Int) =
        withContext(Dispatchers.IO) {
            ReleaseListLoader(this@ReleaseSyncController, typeId, pageSize, null).invoke(this)
        }

    // Повторяет block, пока isFatal не вернёт true или не закончатся попытки.
    internal suspend fun <T> retryOnFailure(
        scope: CoroutineScope,
        maxAttempts: Int,
        isFatal: (Throwable) -> Boolean,
        block: suspend CoroutineScope.() -> T
    ): T {
        var attempt = 0
        while (true) {
            try {
                return scope.block()
            } catch (throwable: Throwable) {
                // The count is raised after each failure, so maxAttempts 3 gives three tries: the
                // third failure sets attempt to 3 and rethrows. A value of 0 or less still allows
                // one try.
                attempt++
                if (isFatal(throwable) || attempt >= maxAttempts) {
                    throw throwable
                }
            }
        }
    }

    internal fun formatGmt(date: Date?): String? {
        return date?.let {
            // A new formatter is built on each call, so no SimpleDateFormat instance is shared
            // between threads; a null date returns null.
            SimpleDateFormat(
                "yyyy-MM-dd HH:mm",
                Locale.getDefault()
            ).apply { timeZone = TimeZone.getTimeZone("GMT") }.format(it)
        }
    }
}
