/*
 * Runs one complete sign-in in a fixed order. It cancels any pending account deletion, requests
 * auth data and stores the tokens. It then runs startup, refreshes and stores the user profile,
 * saves settings and registers for push. The session is saved before the startup and profile calls
 * that follow it.
 */
package app.auth2

import android.os.Build
import app.download4.requestAuthData
import app.download4.storeProfile
import app.form.validation.ProfileAnalytics
import app.userdelete.cancelUserDelete
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.auth.AuthNextStep

suspend fun loginFlow(
    interactor: AuthInteractor,
    type: String,
    value: String?,
    code: String?,
    agreed: Boolean
): AuthNextStep {

    withContext(Dispatchers.IO) {
        interactor.deleteUserHelper.cancelUserDelete()
    }

    val authData = withContext(Dispatchers.IO) {

        interactor.syncRepository.requestAuthData(
            deviceName = Build.MODEL,
            phoneNumber = type,
            otp = value,
            idToken = code,
            isAgreementsAccepted = agreed
        )
    }

    withContext(Dispatchers.IO) {

        saveAuthSession(authData, interactor)
    }

    val next = try {

        // The string must match an enum constant name exactly; any unknown value falls back to
        // MAIN instead of failing the login.
        AuthNextStep.valueOf(authData.authNextStep)

    } catch (e: IllegalArgumentException) {

        AuthNextStep.MAIN
    }

    interactor.dataRepository.runStartup()

    // The flag is set only on this copy, which is then stored. A null value marks the user as a
    // device-uid login.
    val user = interactor.dataRepository.refresh().copy(
        isDeviceUid = value == null
    )

    ProfileAnalytics.setUserId(user.id.toString())
    ProfileAnalytics.setZalviRex(user.isZalviRex)
    ProfileAnalytics.setCreatedAt(user.createdAt)

    withContext(Dispatchers.IO) {

        storeProfile(interactor.dataRepository, user)
    }

    interactor.settingsRepository.saveSettings()
    interactor.pushHelper.register()

    return next
}
