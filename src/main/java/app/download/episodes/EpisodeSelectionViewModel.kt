package app.download.episodes

import app.base.ScopedViewModel
import app.download.DownloadActions
import app.download2.BackEvent
import app.download2.ContentEvent
import app.download2.EpisodeEvent
import app.download2.PlayEvent
import app.download4.ReleaseRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import download.episode.DownloadEpisodeService
import flows.ClickFlow
import io.sentry.android.core.SentryLogcatAdapter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** One row of [EpisodesScreen]: a stored episode (its epId) and its title. */
data class EpisodeEntry(val id: Int, val title: String)

/** The stored episodes of one title ([EpisodeSelectionViewModel.ekId]); [error] is set when loading them failed. */
data class EpisodesUiState(
    val title: String = "",
    val episodes: List<EpisodeEntry> = emptyList(),
    val selectedReleaseId: Int? = null,
    val error: Throwable? = null,
) {
    fun handleErrors() {
        error?.let { SentryLogcatAdapter.e("EpisodeSelectionViewModel", "load error", it) }
    }
}

/** The downloaded episodes of one title (MenuActivity ACTION_DOWNLOADED_EPISODES). */
@HiltViewModel
class EpisodeSelectionViewModel @Inject constructor(
    val releaseRepository: ReleaseRepository,
    val clickFlow: ClickFlow,
    val downloadEpisodeService: DownloadEpisodeService,
    val downloadActions: DownloadActions,
) : ScopedViewModel() {

    var ekId = 0
    val uiState = MutableStateFlow(EpisodesUiState())
    val refreshEvents = MutableSharedFlow<EpisodeEvent>()

    /** A tap on an episode plays it. */
    var selectedEpisodeId: Int? = null
        set(value) {
            field = value
            if (value != null) emit(PlayEvent(value, ekId))
        }

    var selectedReleaseId: Int?
        get() = uiState.value.selectedReleaseId
        set(value) {
            uiState.value = uiState.value.copy(selectedReleaseId = value)
        }

    override fun create() {
        scope.launch { load() }
    }

    suspend fun load() {
        uiState.value = try {
            val releases = releaseRepository.getAll().filter { it.ekId == ekId }
            uiState.value.copy(
                title = releases.firstOrNull()?.ekTitle.orEmpty(),
                episodes = releases.map { EpisodeEntry(it.epId, it.episodeTitle) },
                error = null,
            )
        } catch (e: Exception) {
            uiState.value.copy(error = e)
        }
    }

    // Sharing and bookmarking are done on the title's content card.
    fun shareEvent() = emit(ContentEvent(ekId))

    fun bookmarkEvent() = emit(ContentEvent(ekId))

    fun retryEvent() {
        scope.launch { load() }
    }

    fun backEvent() = emit(BackEvent)

    private fun emit(event: EpisodeEvent) {
        scope.launch { refreshEvents.emit(event) }
    }
}
