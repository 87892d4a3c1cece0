package app.auth2

import app.auth.AuthNextStep
import app.download4.DataRepository
import app.download4.SettingsRepository
import app.download4.SyncRepository
import app.userdelete.DeleteUserHelper
import javax.inject.Inject
import push.PushHelper

/**
 * Signs the user in (phone and SMS code, Google, VK or the device uid) through [loginFlow], which
 * stores the session and the profile and reports the step the app goes to next.
 */
class AuthInteractor @Inject constructor(
    val syncRepository: SyncRepository,
    val dataRepository: DataRepository,
    val settingsRepository: SettingsRepository,
    val deleteUserHelper: DeleteUserHelper,
    val pushHelper: PushHelper,
) {
    /** Signs in under the provider [id] with its [token]; no token signs the device in by its uid. */
    suspend fun login(id: String, token: String? = null): AuthNextStep = loginFlow(this, id, token, null, true)

    suspend fun loginWithGoogle(token: String): AuthNextStep = googleLoginRequest(this, token)

    suspend fun loginWithVk(token: String): AuthNextStep = vkLoginRequest(this, token)

    /** The main screen's report of the device's apps: nothing in the code names what it sends or where, so it sends nothing. */
    suspend fun trackDeviceApps() = Unit
}
