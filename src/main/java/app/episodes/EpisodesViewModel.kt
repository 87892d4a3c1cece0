package app.episodes

import app.base.ScopedViewModel
import app.download.DownloadActions
import app.download.DownloadDependencies
import app.download4.ReleaseRepository
import app.downloads.ui.ClickEvent
import app.downloads.ui.Loading
import app.downloads.ui.NavigationEvent
import app.downloads.ui.ScreenState
import dagger.hilt.android.lifecycle.HiltViewModel
import download.episode.DownloadEpisodeService
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import tv.obteza.core.service.player.download.downloadersservice.DownloadEvent

/** The downloads list (DownloadScreen): the downloaded titles, and manage mode to delete them. */
@HiltViewModel
class EpisodesViewModel @Inject constructor(
    val repository: ReleaseRepository,
    val clicks: MutableSharedFlow<ClickEvent>,
    val downloadEpisodeService: DownloadEpisodeService,
    val dependencies: DownloadDependencies,
    val downloadActions: DownloadActions,
) : ScopedViewModel() {

    val state = MutableStateFlow<ScreenState>(Loading)
    val navigation = MutableSharedFlow<NavigationEvent>()
    var selectedIds = mutableSetOf<Int>()
    var allIds = setOf<Int>()
    var isManaged = false
    val tags = listOf<Any>()

    override fun start() {
        clicks.onEach(EpisodeActionHandler(this)::handle).launchIn(scope)
        // The worker's state changes (a download done, a delete marked) rebuild the list.
        dependencies.settings.onEach { ItemsUpdater(this).updateItems() }.launchIn(scope)
    }

    override fun create() {
        scope.launch { updateState() }
    }

    suspend fun updateState() = StateBuilder(this).buildState()

    fun deleteReleases(epIds: List<Int>) = downloadEpisodeService.sendEvent(DownloadEvent.DeleteDownloads(epIds))
}
