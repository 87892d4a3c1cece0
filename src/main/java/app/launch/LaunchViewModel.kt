package app.launch

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import app.auth.AuthNextStep
import app.base.ScopedViewModel
import app.download4.DataRepository
import app.download4.GlobalRepository
import app.download4.IntroRepository
import app.download4.SessionStore
import app.download4.SettingsRepository
import app.download4.SyncRepository
import app.launch.state.LaunchEvent
import app.launch.state.LaunchState
import app.model.Profile
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The launch screen's view model: for the start intent StartRouteResolver picks the next step,
 * which becomes the LaunchState the activity acts on. A failure shows a retry, which comes back as
 * LaunchEvent.Started and runs the pending intent again.
 */
class LaunchViewModel @Inject constructor(
    val globalRepository: GlobalRepository,
    val dataRepository: DataRepository,
    val introRepository: IntroRepository,
    val policyRepository: SettingsRepository,
    val packageRepository: SessionStore,
    val authRepository: SyncRepository,
) : ScopedViewModel() {

    private val state = MutableStateFlow<LaunchState>(LaunchState.Idle)

    /** The states for the activity, the current one first. */
    val events: Flow<LaunchState> = state

    val uiEvents = MutableSharedFlow<LaunchEvent>()

    /** The last start intent, kept for the retry. */
    var pendingIntent: Intent? = null

    /** The app-wide settings; their mode decides the series-only block. */
    val settings get() = globalRepository

    override fun start() {
        scope.launch {
            uiEvents.collect { if (it == LaunchEvent.Started) handlePendingIntent() }
        }
    }

    fun forwardIntent(intent: Intent) {
        scope.launch { IntentHandler(this@LaunchViewModel, intent).handle() }
    }

    suspend fun handleIntent(intent: Intent) {
        state.value = LaunchState.Idle
        state.value = try {
            stateOf(StartRouteResolver(this, intent).resolve())
        } catch (e: Throwable) {
            LaunchState.Error
        }
    }

    suspend fun handlePendingIntent() {
        pendingIntent?.let { handleIntent(it) }
    }

    /** The profile the route depends on, synced from the backend. */
    suspend fun prepareLaunch(): Profile = authRepository.fetchProfile()

    fun isOnline(): Boolean {
        val manager = globalRepository.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    private fun stateOf(step: AuthNextStep): LaunchState = when (step) {
        AuthNextStep.MAIN -> LaunchState.Main
        AuthNextStep.INTRO -> LaunchState.IntroOpened
        AuthNextStep.AUTHORIZE -> LaunchState.Auth
        AuthNextStep.DOWNLOADS -> LaunchState.BlockedDownloads
        AuthNextStep.BLOCK_GOOD_LINE_USER -> LaunchState.Blocked
        AuthNextStep.PAY_WALL_PACKAGE_SELECTOR -> LaunchState.PackageSelector
        AuthNextStep.IMAGE_PAY_WALL -> LaunchState.PayWall
        AuthNextStep.PROMO_PACKAGE -> LaunchState.Promo
    }
}
