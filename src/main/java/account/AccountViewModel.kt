/*
 * Loads the user's profile into a screen state and reacts to save and delete-profile events coming
 * from the view. create() fills the state once, turning it from ContactIdle into ContactData.
 * start() must run before events are handled; each event is then processed in turn. A save flips
 * the progress flag on and off around the repository writes. A successful delete emits
 * ContactDismiss on actionsFlow.
 */
package account

import app.analytics.Analytics
import androidx.lifecycle.viewModelScope
import app.base.ScopedViewModel
import contact.ContactData
import contact.ContactIdle
import contact.ContactDismiss
import contact.ContactEvent
import contact.SaveClicked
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
import app.form.validation.ProfileAnalytics
import app.phone.NavListenerWrapper
import app.download4.DataRepository
import app.download4.SettingsRepository
import app.analytics.core.logEvent
import app.userdelete.DeleteUserHelper
import java.util.Locale

class AccountViewModel(
    private val profileRepository: DataRepository,
    private val policyRepository: SettingsRepository,
    private val deleteUserHelper: DeleteUserHelper,
) : ScopedViewModel() {

    /**
     * Stays ContactIdle until updateItems succeeds, so saveClicked's progress and email updates do
     * nothing before the profile has loaded.
     */
    private val mutableState = MutableStateFlow<Any>(ContactIdle)
    val state: StateFlow<Any> = mutableState
    val events = MutableSharedFlow<ContactEvent>()
    private val actions = MutableSharedFlow<Any>()
    val actionsFlow: SharedFlow<Any> = actions
    val dialogVisible = MutableStateFlow(false)
    private val countryHelper = NavListenerWrapper(Locale.getDefault().country)

    override fun start() {
        // onEach suspends while a handler runs, so a save and a delete never run at the same time.
        events.onEach { event ->
            if (event is SaveClicked) {
                saveClicked(event.email)
            } else if (event is ContactEvent.DeleteProfileDialogClicked) {
                deleteProfileDialogClicked()
            }
        }.launchIn(scope)
    }

    override fun create() {
        // This uses viewModelScope, while the event collection in start uses scope.
        viewModelScope.launch {
            try {
                updateItems()
            } catch (e: Throwable) {
                SentryLogcatAdapter.d(tag, "updateItems: error", e)
            }
        }
    }

    private suspend fun updateItems() {
        withContext(Dispatchers.Default) {
            // If refresh or getProfile throws, nothing is emitted and the state stays ContactIdle.
            val profile = try {
                profileRepository.refresh()
                profileRepository.getProfile()
            } catch (e: Throwable) {
                SentryLogcatAdapter.d(tag, "updateItems: error", e)
                return@withContext
            }
            var phone = profile.phone
            // A blank phone is kept as it is; any other number is formatted and given a leading
            // plus.
            if (phone.isNotBlank()) {
                phone = "+${countryHelper.format(phone)}"
            }
            val name = profile.email
            // When isZalviRex is true, loadSettings is not called and the delete-profile flag is
            // false; otherwise the flag comes from the settings.
            val previous = if (profile.isZalviRex) {
                false
            } else {
                policyRepository.loadSettings().isShowDeleteProfile
            }
            mutableState.emit(ContactData(phone, name, previous, false))
        }
    }

    private suspend fun deleteProfileDialogClicked() {
        try {
            // A failed remote delete is logged and ends here; the analytics, local user deletion
            // and dismiss below only run after a successful remote delete.
            profileRepository.deleteProfile()
        } catch (e: Throwable) {
            SentryLogcatAdapter.d(tag, "deleteProfileDialogClicked: error", e)
            return
        }
        Analytics.instance.logEvent("Профиль_УдалитьАккаунт_Удалил")
        ProfileAnalytics.reset()
        deleteUserHelper.deleteUser()
        actions.emit(ContactDismiss)
    }

    /**
     * The returned value is Unit on success and whatever the catch block yields on failure; the
     * event loop ignores it.
     */
    private suspend fun saveClicked(value: String): Any {
        (mutableState.value as? ContactData)?.let {
            mutableState.emit(it.copy(progress = true))
        }
        var saved = false
        return try {
            // The profile is written locally first, then with saveDateRecord. If the second write
            // throws, saved stays false and the state keeps the old email, even though the local
            // copy already holds the new one.
            val profile = profileRepository.getProfile().copy(email = value)
            profileRepository.saveLocal(profile)
            profileRepository.saveDateRecord(profile)
            saved = true
            Unit
        } catch (e: Throwable) {
            SentryLogcatAdapter.d(tag, "saveClicked: error", e)
        } finally {
            // Always leave the progress state, whatever the outcome
            (mutableState.value as? ContactData)?.let {
                // The entered email is written to the state only when the save succeeded, and
                // only when the state already holds ContactData.
                mutableState.emit(it.copy(email = if (saved) value else it.email, progress = false))
            }
        }
    }
}
