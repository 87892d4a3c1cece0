package app.menu

import androidx.lifecycle.viewModelScope
import app.base.ScopedViewModel
import app.download4.DataRepository
import app.download4.SettingsRepository
import app.menu2.MenuBuilder
import app.userdelete.DeleteUserHelper
import format.CountryFormatter
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import menu.state.Loading
import menu.state.LoggedOut
import menu.state.LogoutClicked
import menu.state.ProfileData
import menu.state.ProfileEvent
import menu.state.ProfileState
import push.PushHelper
import session.UserSession
import java.util.Locale

/**
 * Loads profile data on resume, wires menu callbacks on create and handles logout events.
 */
internal class ProfileViewModel(
    private val profileRepository: DataRepository,
    private val policyRepository: SettingsRepository,
    private val menuHelper: MenuBuilder,
    private val deleteUserHelper: DeleteUserHelper,
    private val pushHelper: PushHelper,

) : ScopedViewModel() {

    /**
     * Starts as Loading; resume replaces it with ProfileData read from profileRepository.
     */
    private val _stateFlow = MutableStateFlow<ProfileState>(
        Loading
    )
    val stateFlow: StateFlow<ProfileState> = _stateFlow


    val eventChannel = MutableSharedFlow<ProfileEvent>()
    /**
     * No replay: if nothing is collecting, an emitted LoggedOut is lost.
     */
    val effectChannel = MutableSharedFlow<LoggedOut>()
    val effectFlow: SharedFlow<LoggedOut> = effectChannel
    val progressFlow = MutableStateFlow(
        false
    )
    internal val countryFormatter = CountryFormatter(Locale.getDefault().country)

    override fun create() {
        // Both menu callbacks route back into this view model.
        menuHelper.intentCallback = ::handleIntent
        menuHelper.router = ::onEffect
    }

    override fun start() {
        with(eventChannel) {
            onEach {
                // Only LogoutClicked is handled; other events are ignored.
                if (it is LogoutClicked) {
                    logout()
                }
            }.launchIn(scope)
        }
    }

    override fun resume() {
        super.resume()
        viewModelScope.launch {
            // Only a Loading state triggers the load, so the ProfileData it sets stops further
            // loads until the state returns to Loading.
            stateFlow.collect {
                if (it is Loading) {
                    _stateFlow.value = ProfileData(
                        email = profileRepository.email,
                        phone = countryFormatter.format(
                            profileRepository.phone,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Push is unregistered before the user is deleted. The session is cleared and LoggedOut
     * emitted only if both succeed; any failure is just logged.
     */
    private suspend fun logout() {
        try {
            withContext(Dispatchers.IO) {
               pushHelper.unregister()
            }
            withContext(Dispatchers.IO) {
                deleteUserHelper.deleteUser()
            }
            UserSession.clear()
            effectChannel.emit(LoggedOut)
        } catch (t: Throwable) {
            SentryLogcatAdapter.e(tag, "logout: error", t)
        }
    }
}
