/*
 * Logs a download-queue analytics event with parameters built from the release repository. It then
 * sends the fragment view model's download service a PauseDownloads event with an empty list.
 */
package ui.mainpage

import app.analytics.Analytics
import analytics.ReleaseCoroutine
import kotlinx.coroutines.CoroutineScope
import tv.obteza.core.service.player.download.downloadersservice.DownloadEvent

internal class PauseDownloadsAction(
  private val inst: MainPageFragment
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val viewModel = inst.presenter
    Analytics.logEvent(
      "Загрузки_Очередь_Остановил",
      params = ReleaseCoroutine(viewModel.releaseRepository, null)
    )
    val eventFactory = DownloadEvent.PauseDownloads(emptyList())
    viewModel.downloadEpisodeService.sendEvent(eventFactory)
  }
}
