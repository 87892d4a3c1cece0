/*
 * Runs PackageDetailsLoader on the IO dispatcher, resumes on the caller's context, and logs any
 * throwable instead of rethrowing it.
 */
package app.promo

import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateItemsJob(private val viewModel: PromoViewModel) {
    suspend operator fun invoke() {
        try {
            withContext(Dispatchers.IO) { PackageDetailsLoader(viewModel).invoke() }
            } catch (e: Throwable) {
                SentryLogcatAdapter.e(viewModel.tag, "updateItems: error", e)
            }
    }
}
