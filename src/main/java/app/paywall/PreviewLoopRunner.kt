/*
 * Prepares the view model, loads the release and its priced goods, and then takes one of three
 * paths. The preview is reported as unavailable, a download preview is logged, or a timed preview
 * starts. Pricing runs on the IO dispatcher and is stored as currentGoods. A throwable raised
 * inside the runCatching block is logged under the resume tag and is not rethrown.
 */
package app.paywall

import kotlinx.coroutines.Dispatchers
import app.analytics.DownloadPreviewParams
import app.analytics.DownloadsAnalytics
import app.analytics.PlayerAnalytics
import app.analytics.PlayerPreviewParams
import app.evretix.PreviewUnavailable
import app.timers.AutoScrollTask
import app.util.createTimer
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class PreviewLoopRunner(
    val viewModel: PreviewViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(receiver: CoroutineScope) {
        viewModel.prepare()
        runCatching {
            // When the refresh or the first lookup fails, the release is looked up once more
            val release = try {
                viewModel.releaseRepository.refresh(viewModel.previewTime)
                viewModel.releaseRepository.getRelease(viewModel.previewTime)
            } catch (ex: Throwable) {
                viewModel.releaseRepository.getRelease(viewModel.previewTime)
            }

            // Suspends until PackagePriceLoader returns the goods with their price text from the
            // IO dispatcher.
            val goods = withContext(Dispatchers.IO, PackagePriceLoader(release.goods, viewModel))
            viewModel.currentGoods = goods

            val profile = viewModel.profileRepository.getProfile()
            // A subscribed profile, a goods status of confirmed or cancelled, or purchased goods
            // each end the flow with PreviewUnavailable. Because runCatching is inline, return
            // leaves invoke itself and does not count as a failure.
            if (profile.isSubscribed ||
                listOf("confirmed", "cancelled").contains(goods.status) ||
                goods.isPurchased
            ) {
                viewModel.previewState.emit(PreviewUnavailable)
                return
            }

            // When enabled, the download preview is logged with the downloaded item's name, which
            // may be null. Control then goes to awaitNextStep without fetching preview info.
            if (viewModel.enabled) {
                val downloaded = viewModel.downloadRepository.getDownloaded(viewModel.page)
                DownloadsAnalytics.log(
                    "\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0438_\u0415\u041a_\u041f\u0440\u0435\u0434\u043f\u0440\u043e\u0441\u043c\u043e\u0442\u0440",
                    params = DownloadPreviewParams(downloaded?.name, goods.title, null)
                )
                viewModel.awaitNextStep()
                return
            }

            val previewInfo = viewModel.previewService.getPreviewInfo(viewModel.page, viewModel.count)
            val duration = previewInfo.previewDuration
            // A missing duration stops the loop and marks the preview unavailable instead of
            // starting playback.
            if (duration == null) {
                viewModel.stopLoop()
                viewModel.previewState.emit(PreviewUnavailable)
                return
            }

            viewModel.previewDuration = duration
            PlayerAnalytics.log(
                "\u041f\u043b\u0435\u0435\u0440_\u041f\u0440\u0435\u0434\u043f\u0440\u043e\u0441\u043c\u043e\u0442\u0440_\u0421\u0442\u0430\u0440\u0442",
                params = PlayerPreviewParams(goods.title, null)
            )
            withContext(Dispatchers.IO, PreviewStartLambda(viewModel))

            // The running loop is stopped before the new timer is created. The task then runs at
            // once and every 1000 ms, and the timer is kept on the view model.
            viewModel.stopLoop()
            val timer = createTimer()
            timer.schedule(AutoScrollTask(viewModel, 2), 0L, 1000L)
            viewModel.timer = timer
        }.onFailure { ex ->
            SentryLogcatAdapter.e(viewModel.logTag, "resume: error", ex)
        }
    }
}
