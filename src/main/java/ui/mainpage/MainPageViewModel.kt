/*
 * Holds the main page's release repository, tab-menu dependencies, download service and a shared
 * flow of navigation events. The action classes emit into that flow, and the fragment collects it.
 */
package ui.mainpage

import androidx.lifecycle.viewModelScope
import app.base.ScopedViewModel
import app.download4.ReleaseRepository
import download.episode.DownloadEpisodeService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import navigation.PaymentType
import app.tabs2.PlayerDependencies

internal class MainPageViewModel(
  releaseRepository: ReleaseRepository,
  bottomMenuHelper: PlayerDependencies,
  downloadEpisodeService: DownloadEpisodeService
) : ScopedViewModel() {
  internal val releaseRepository: ReleaseRepository = releaseRepository

  internal val bottomMenuHelper: PlayerDependencies = bottomMenuHelper

  internal val downloadEpisodeService: DownloadEpisodeService = downloadEpisodeService

  /**
   * With no replay and no buffer, events emitted while nothing collects are dropped. When
   * collectors are present, emit suspends until they take the event.
   */
  internal val eventChannel: MutableSharedFlow<PaymentType> = MutableSharedFlow()

  public val eventFlow: MutableSharedFlow<PaymentType> = eventChannel

  override fun resume() {
      super.resume()
    // Reloads the tab list on every resume; the collector skips rebuilding when the new list
    // equals the current one.
    viewModelScope.launch(block = LoadItemsAction(this))
  }
}
