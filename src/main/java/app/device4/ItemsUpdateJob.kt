package app.device4

import action.ShowRateDialogIfNeed
import action.Data
import app.download4.SaveDateRangeJob
import io.sentry.android.core.SentryLogcatAdapter
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ItemsUpdateJob(
	private val updater: ChannelViewModel,
) {
	suspend operator fun invoke() {
		// Any failure is logged, and uiState keeps its previous value (before the first Data the card shows the error).
		try {
			// Emitted before loading, so the rate dialog event goes out even if the fetches fail.
			updater.navEvents.emit(ShowRateDialogIfNeed(updater.rateAppHelper))

			withContext(Dispatchers.Default) {
				updater.tvRepository.removeItem(updater.selectedStreamId)
				val tvStream = updater.tvRepository.fetchPage(updater.selectedStreamId)
				val pvss = SaveDateRangeJob(updater.tvRepository, updater.selectedStreamId, Date(Date().time), null)()

				// The show that is on air right now, compared against the current GMT time
				val todayCurrentShow = pvss.firstOrNull { show ->
					val now = Calendar.getInstance(TimeZone.getTimeZone("GMT")).apply {
						timeInMillis = System.currentTimeMillis()
					}.timeInMillis
					// Start is inclusive and end exclusive, so a show ending exactly now is not
					// current. Null entries are skipped.
					show != null && show.tvAirDateStart.time <= now && now < show.tvAirDateEnd.time
				}
				val contentItems = withContext(Dispatchers.Default) {
					LoadDetailsContinuation(
						pvss,
						updater,
						tvStream,
					)()
				}
				// Reached only after the removal, both fetches and the details load have
				// succeeded.
				updater.uiState.value = Data(
					tvStream = tvStream,
					liveSchedule = todayCurrentShow,
					tvContentItem = contentItems,
				)
			}
		} catch (e: CancellationException) {
			throw e
		} catch (e: Throwable) {
			SentryLogcatAdapter.e(updater.tag, "updateItemsRest: error", e)
			if (updater.uiState.value !is Data) updater.loadFailed.value = true
		}
	}
}
