package app.menu

import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.events.AuthEvent
import app.events.FinishEvent
import app.events.ProfileChangeEvent
import app.base.ScopedViewModel
import app.download4.DataRepository
import app.download4.SettingsRepository
import app.menu2.MenuBuilder
import app.userdelete.DeleteUserHelper
import app.phone.NavListenerWrapper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import menu.state.Loading
import menu.state.LogoutClicked
import menu.state.MenuEvent
import menu.state.MenuEventSink
import menu.state.MenuItem2
import menu.state.ProfileState
import push.PushHelper
import java.util.Locale

/**
 * Loads profile data on resume, wires menu callbacks on create and handles logout events.
 */
class ProfileViewModel(
    val profileRepository: DataRepository,
    val policyRepository: SettingsRepository,
    val menuHelper: MenuBuilder,
    private val deleteUserHelper: DeleteUserHelper,
    private val pushHelper: PushHelper,

) : ScopedViewModel() {

    /**
     * Starts as Loading; resume replaces it with the header and menu (loadProfileState).
     */
    private val _stateFlow = MutableStateFlow<ProfileState>(
        Loading
    )
    val stateFlow: MutableStateFlow<ProfileState> = _stateFlow
    val readonlyStateFlow: StateFlow<ProfileState> = _stateFlow


    val eventChannel = MutableSharedFlow<Any>()
    /**
     * The fragment's navigation effects; buffered until the fragment collects them.
     */
    val effectChannel = Channel<MenuEvent>(Channel.UNLIMITED)
    val navigation: Flow<MenuEvent> = effectChannel.receiveAsFlow()

    /** A logout request waiting for the user's confirmation (a new number each request), or null. */
    val exitRequests = MutableStateFlow<Int?>(null)
    val progressFlow = MutableStateFlow(
        false
    )
    internal val countryFormatter = NavListenerWrapper(Locale.getDefault().country)

    override fun create() {
        // Both menu callbacks route back into this view model.
        menuHelper.intentCallback = ::handleIntent
        menuHelper.router = ::onEffect
    }

    override fun start() {
        with(eventChannel) {
            onEach {
                // LogoutClicked logs out; menu events go to the menu's click handling; others are ignored.
                if (it is LogoutClicked) {
                    logout()
                } else if (it is MenuEventSink) {
                    handleMenuClick(it)
                }
            }.launchIn(scope)
        }
    }

    private var stateJob: Job? = null

    override fun resume() {
        super.resume()
        if (stateJob?.isActive == true) return
        stateJob = viewModelScope.launch {
            // Only a Loading state triggers the load, so the header state it sets stops further
            // loads until the state returns to Loading.
            stateFlow.collect {
                if (it is Loading) {
                    updateItems()
                }
            }
        }
    }

    /**
     * Push is unregistered before the user is deleted. The session is cleared and LoggedOut
     * emitted only if both succeed; any failure is just logged.
     */
    internal suspend fun logout() {
        try {
            withContext(Dispatchers.IO) {
               pushHelper.unregister()
            }
            withContext(Dispatchers.IO) {
                deleteUserHelper.deleteUser()
            }
            menuHelper.api.localStorage.clear()
            effectChannel.send(FinishEvent)
        } catch (t: Throwable) {
            SentryLogcatAdapter.e(tag, "logout: error", t)
        }
    }

    private fun handleIntent(intent: Intent) {
        viewModelScope.launch { sendIntentEvent(intent) }
    }

    /** The router's effect: the one menu effect that carries no screen of its own (the fragment opens sign-in). */
    private fun onEffect() {
        viewModelScope.launch { effectChannel.send(AuthEvent) }
    }

    suspend fun onAccountClick() = effectChannel.send(ProfileChangeEvent)

    /** The logout entry asks for confirmation first; the others go to the menu's click handling. */
    suspend fun onMenuItemClicked(context: Context, item: MenuItem2) {
        if (item.menuTypeName == "LOGOUT") exitRequests.value = (exitRequests.value ?: 0) + 1
        else EmitRequestEvent(this, context, item)(viewModelScope)
    }

    suspend fun onExitConfirmed() {
        exitRequests.value = null
        eventChannel.emit(LogoutClicked)
    }

    fun onExitDismissed() {
        exitRequests.value = null
    }
}
