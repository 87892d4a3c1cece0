package app.download4

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import api.AuthRepository
import api.CitiesRequest
import api.StreetsRequest
import api.authAppCall
import api.authCall
import api.PairingCodeCall
import api.ProfileRemote
import app.auth.AuthNextStep
import app.coroutines.IoDispatcher
import app.downloads.store.ContextRealmStore
import app.model.AuthorizeData
import app.model.City
import app.model.Street
import app.model.Invite
import app.model.Profile
import app.model.Token
import app.model.VerifyPhoneData
import app.network.ResponseMapper
import app.data.mapper.toProfileModel
import app.downloads.store.TokenQuery
import android.os.Build
import preferences.SharedHelpers
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.withContext

class SyncRepository @Inject constructor(
    @ApplicationContext val context: Context,
    val rest: AuthRepository,
    val localStorage: ContextRealmStore,
    val profileRemote: ProfileRemote,
) {
    private val scope by lazy(LazyThreadSafetyMode.NONE) {
        context
    }

    suspend fun fetchHosts() = withContext(IoDispatcher.context) {
        rest.loadHosts()
    }

    /** The stored sign-in data (address, abonent, phone, SMS send time). */
    suspend fun syncAll(): AuthorizeData = withContext(IoDispatcher.context) {
        // The store sync runs only while the app process is at least RESUMED.
        if (ProcessLifecycleOwner.get()
                .lifecycle
                .currentState
                .isAtLeast(Lifecycle.State.RESUMED)
        ) {
            localStorage.syncAll {}
        }
        localStorage.authorizeData()
    }

    /** The cities the backend serves (GET v1/auth/cities). */
    suspend fun refreshLocal(): List<City> = withContext(IoDispatcher.context) { CitiesRequest(rest)() }

    /** The streets of [cityId] the backend serves (GET v1/auth/streets). */
    suspend fun getStreets(cityId: Int): List<Street> = withContext(IoDispatcher.context) { StreetsRequest(rest, cityId)() }

    suspend fun saveItem(item: AuthorizeData) {
        withContext(IoDispatcher.context) {
            localStorage.saveItem(item)
        }
    }

    /** Activates a promo code; the package it opens, or 0 when the backend refuses the code. */
    suspend fun applyPromo(code: String): Int = withContext(IoDispatcher.context) {
        runCatching { ResponseMapper.map(rest.service.activatePromoCode(code)) { it.packageId ?: 0 } }.getOrDefault(0)
    }

    /** Keeps the package an activated promo code opened (PRESENT_PACKAGE_ID). */
    suspend fun savePromoResult(packageId: Int) = SavePackageIdJob(this, packageId)()

    suspend fun getPackageId(): Int = InitPackageIdJob(this).run() as Int

    suspend fun setPromoActivated(activated: Boolean) =
        SharedHelpers.runInBackgroundUnit(context, activated, "IS_PROMO_ACTIVATED")

    /** Keeps where the launch sent the user last. */
    suspend fun saveNextStep(step: AuthNextStep) = SharedHelpers.runInBackgroundUnit(context, step.name, "AUTH_NEXT_STEP")

    /** Refreshes the stored token by its refresh token (RefreshCardDataLambda). */
    suspend fun refreshCardData() = RefreshCardDataLambda(this)()

    /** The profile's invite (share text and link). */
    suspend fun refreshConfigJob() = RefreshConfigJob(this).run() as Invite

    suspend fun markBadgeShownJob() = MarkBadgeShownJob(this)()

    /** Forgets the sign-in data (address, abonent, phone) once sign-in is done; the session stays. */
    suspend fun clear() = localStorage.clearAuthorizeData()

    /** The stored token; NotFoundException until the app has signed in. */
    suspend fun uploadPending(): Token = withContext(IoDispatcher.context) { TokenQuery(localStorage)() }

    /** Signs the app in by this device's uid (an anonymous profile) and stores the token. */
    suspend fun authorizeDevice() = withContext(IoDispatcher.context) {
        localStorage.saveToken(rest.authAppCall("", "android", Build.VERSION.RELEASE ?: "", "", localStorage.deviceUid, false))
    }

    /** The profile (GET v1/profile); a device with no stored token is signed in by its uid first. */
    suspend fun fetchProfile(): Profile = withContext(IoDispatcher.context) {
        if (runCatching { uploadPending() }.isFailure) authorizeDevice()
        ResponseMapper.map(profileRemote.profileService.getProfile()) { it.toProfileModel() }
    }

    /** Signs a TV in to this profile by the code the TV shows; ApiException when the backend refuses it. */
    suspend fun authorizeTv(code: String) = withContext(IoDispatcher.context) { PairingCodeCall(rest, code)() }

    /** Sends the sign-in SMS code to [phone]; how long the code is valid. */
    suspend fun fetchProfile(phone: String): VerifyPhoneData = withContext(IoDispatcher.context) { rest.authCall(phone) }

    /** The intro tour's poster URLs (GET v1/intro/images). */
    suspend fun fetchOnboardingImages(): List<String> = withContext(IoDispatcher.context) {
        ResponseMapper.map(rest.service.getIntroImages()) { it }
    }
}
