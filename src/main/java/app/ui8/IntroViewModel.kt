/*
 * Holds the intro tour's state and drives its loading from ScopedViewModel lifecycle hooks. create
 * logs the tour analytics event and loads both the slides and the recommendation blocks, resume
 * reloads the slides, and start feeds navigationEvents into handleIntroEvent. Extension functions
 * in this package write slide lists to mutableUiState and screen changes to the injected
 * introScreenFlow.
 */
package app.ui8

import androidx.lifecycle.viewModelScope
import app.analytics.screens.IntroTourEvent
import app.analytics.screens.IntroTourParams
import app.base.ScopedViewModel
import app.gallery.IntroUiState
import app.gallery.PagerEvent
import app.state.IntroState
import app.download4.ChannelRepository
import app.download4.DataRepository
import app.download4.SyncRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class IntroViewModel @Inject constructor(
    private val profileRepository: DataRepository,
    private val brineVikRepository: ChannelRepository,
    internal val authRepository: SyncRepository,
    internal val introScreenFlow: MutableSharedFlow<IntroState>
) : ScopedViewModel() {

    /**
     * Starts as Idle until loadIntroItems emits an IntroScreenState.
     */
    internal val mutableUiState = MutableStateFlow<IntroUiState>(IntroUiState.Idle)
    /**
     * Refers to the same flow object as mutableUiState.
     */
    val uiState = mutableUiState

    /**
     * Events are handled only while the collector that start launches in scope is active.
     */
    val navigationEvents = MutableSharedFlow<PagerEvent>()
    val screenEvents = MutableSharedFlow<IntroScreenEvent>()

    override fun start() {
        navigationEvents
            .onEach { handleIntroEvent(it) }
            .launchIn(scope)
    }

    override fun resume() {
        super.resume()
        viewModelScope.launch {
            updateItems()
        }
    }

    override fun create() {
        IntroTourEvent.logEvent("Вводный тур", params = IntroTourParams(2, null))
        viewModelScope.launch {
            updateRecBlocks()
        }
    }

    internal suspend fun loadRecBlocksForSegment() {
        // The profile is refreshed before each load; STB profiles use the "Stb" tab, others
        // "Main2". The provider's subscribers (isZalviRex) are the set-top-box profiles.
        val tabName = if (profileRepository.refresh().isZalviRex) "Stb" else "Main2"
        brineVikRepository.refreshChannel(tabName)
    }
}
