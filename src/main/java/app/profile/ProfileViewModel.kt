/*
 * Drives a profile screen by building one ScreenData snapshot from the repositories and by
 * handling user actions. create() loads the snapshot off the main thread into uiState. start()
 * collects actionChannel, which either lists servers, stores a chosen server and reloads the
 * snapshot, or saves a debug flag. Action results go out on itemsChannel as one-off HomeEvent
 * values, separate from the screen state.
 */
package app.profile

import android.os.Build
import androidx.lifecycle.viewModelScope
import app.base.ScopedViewModel
import app.download4.DataRepository
import app.download4.DeviceIdTask
import app.download4.DownloadStreamCountJob
import app.download4.HostResolver
import app.download4.persistHost
import app.download4.PrefsHolder
import app.download4.ReadDebugFlagJob
import app.download4.readMediaBarFlagBlock
import app.download4.SaveDebugFlagJob
import app.download4.saveStatus
import app.home.event.BackendSwitchItem
import app.home.event.BackendSwitchOption
import app.home.event.HomeEvent
import app.home.event.ProfileUpdated
import app.home.event.ScreenData
import app.home.event.ScreenState
import app.home.event.ServerSelected
import app.home.event.ShowServerSelector
import app.home.event.TestBackendSwitchState
import app.model.Server
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ProfileViewModel(
    private val profileRepository: DataRepository,
    private val settingsRepository: PrefsHolder,
    private val networkRepository: HostResolver
) : ScopedViewModel() {

    /**
     * Holds ScreenState until the first successful load replaces it with ScreenData.
     */
    private val uiState = MutableStateFlow<Any>(ScreenState)
    val publicUiState = uiState

    /**
     * With default SharedFlow settings there is no replay or buffer, so actions emitted before
     * start() begins collecting are dropped.
     */
    val actionChannel = MutableSharedFlow<BackendSwitchOption>()

    private val itemsChannel = MutableSharedFlow<HomeEvent>()
    val itemsFlow = itemsChannel

    override fun start() {
        actionChannel.onEach {
            // The catch sits inside onEach, so a failing action is logged and later actions are
            // still handled; cancellation is rethrown so the collection stops with the scope.
            try {
                when (it) {
                    is BackendSwitchItem -> loadItems()
                    is ServerSelected -> applyProfile(it.server)
                    is TestBackendSwitchState -> updateSetting(it.selected)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                SentryLogcatAdapter.e(tag, "handleAction: error", t)
            }
        }.launchIn(scope)
    }

    override fun create() {
        viewModelScope.launch {
            try {
                withContext(Dispatchers.Default) {
                    loadProfileState()
                }
            } catch (t: Throwable) {
                SentryLogcatAdapter.e(tag, "updateItems: error", t)
            }
        }
    }

    /**
     * Any exception from these reads leaves uiState unchanged, because it is assigned only after
     * all of them succeed.
     */
    private suspend fun loadProfileState() {
        val userId = profileRepository.refresh().id.toString()
        val sessionToken = withContext(Dispatchers.IO) { DeviceIdTask(profileRepository).run() }
        val networkInfo = networkRepository.resolveHosts()
        val enabled = withContext(Dispatchers.IO) { readMediaBarFlagBlock(settingsRepository) }
        val limit = withContext(Dispatchers.IO) { DownloadStreamCountJob(settingsRepository).run() }
        val booleanValue = withContext(Dispatchers.IO) { ReadDebugFlagJob(settingsRepository).run() }

        // For example, this is true on API 33 and false on API 32.
        val showSelectLanguage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

        this.uiState.value = ScreenData(
            userId,
            sessionToken,
            networkInfo,
            enabled,
            limit,
            booleanValue,
            showSelectLanguage
        )
    }

    private suspend fun loadItems() {
        // Each server is wrapped in ServerSelected, the same type the action handler routes to
        // applyProfile.
        val list: List<Server> = withContext(Dispatchers.IO) { networkRepository.saveStatus() }
        itemsChannel.emit(ShowServerSelector(list.map { ServerSelected(it) }))
    }

    /**
     * The host is stored before the reload so the new snapshot reflects it, and ProfileUpdated is
     * emitted only after that reload.
     */
    private suspend fun applyProfile(server: Server) {
        withContext(Dispatchers.IO) { networkRepository.persistHost(server) }
        withContext(Dispatchers.Default) {
            loadProfileState()
        }
        itemsChannel.emit(ProfileUpdated)
    }

    /**
     * Unlike applyProfile, this does not reload uiState after saving.
     */
    private suspend fun updateSetting(enabled: Boolean) {
        withContext(Dispatchers.IO) { SaveDebugFlagJob(settingsRepository, enabled).run() }
        itemsChannel.emit(ProfileUpdated)
    }
}
