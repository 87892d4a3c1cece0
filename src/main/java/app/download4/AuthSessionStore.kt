package app.download4

import android.os.Build
import app.model.Profile
import app.model.Token
import app.network.ResponseMapper
import kotlinx.coroutines.withContext
import app.coroutines.IoDispatcher
import tv.obteza.data.models.rest.AuthData

/**
 * Signs in (POST v1/auth/app): [phoneNumber] names the way (phone, google, vk, device_uid), [otp]
 * carries the phone (or the provider's token), [idToken] the SMS code. A wrong or expired code is
 * refused with HTTP 502.
 */
suspend fun SyncRepository.requestAuthData(
    deviceName: String,
    phoneNumber: String,
    otp: String?,
    idToken: String?,
    isAgreementsAccepted: Boolean,
): AuthData = withContext(IoDispatcher.context) {
    ResponseMapper.map(
        rest.service.authApp(
            "YOUR_APP_KEY", "YOUR_APP_SECRET", phoneNumber, otp.orEmpty(), "PHONE", "",
            localStorage.deviceUid, "android", Build.VERSION.RELEASE ?: "", null, idToken, null,
        )
    ) {
        AuthData(it.authNextStep ?: "MAIN", it.accessToken.orEmpty(), it.refreshToken.orEmpty(), it.expiresIn ?: 0L, it.tokenType.orEmpty())
    }
}

/** Keeps the session's token, which the requests then carry. */
suspend fun storeToken(repository: SyncRepository, token: Token) = repository.localStorage.saveToken(token)

/** Keeps the signed-in profile locally. */
fun storeProfile(repository: DataRepository, profile: Profile) = repository.localStorage.upsertProfile(profile)
