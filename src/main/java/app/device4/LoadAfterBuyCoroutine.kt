/*
 * Handles a billing result: status ordinal 0 syncs items on the IO dispatcher, fetches a stream
 * page, then emits navigation to that stream's player screen.
 */
package app.device4

import kotlinx.coroutines.Dispatchers
import action.OpenPlayerScreen
import app.billing.BillingResult2
import app.errors.ExceptionFactory
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.withContext

class LoadAfterBuyCoroutine(
    private val result: BillingResult2,
    private val viewModel: ChannelViewModel
) {
    suspend fun run() {
        // Ordinals 1 and 2 do nothing, and any other ordinal throws from run.
        when (this.result.status.ordinal) {
            0 -> {
                try {
                    withContext(Dispatchers.IO, ItemsSyncTask(this.viewModel))

                    val stream = this.viewModel.tvRepository.fetchPage(this.viewModel.retryCount)

                    this.viewModel.navEvents.emit(OpenPlayerScreen(stream.id))
                } catch (e: Throwable) {
                    // A failure in the sync, the fetch or the emit is logged and swallowed, so no
                    // navigation event is sent.
                    SentryLogcatAdapter.e(this.viewModel.tag, "afterBuyEk error", e)
                }
            }

            1 -> {
            }

            2 -> {
            }

            else -> {
                throw ExceptionFactory(false)
            }
        }
    }
}
