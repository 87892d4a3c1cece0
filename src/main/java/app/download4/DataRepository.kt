package app.download4

import android.content.Context
import api.DeleteProfileCall
import api.ProfileRemote
import api.SetParamsLauncher
import app.data.mapper.toProfileModel
import app.downloads.store.ContextRealmStore
import app.model.Profile
import app.network.ResponseMapper
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class DataRepository(
    val context: Context,
    val rest: ProfileRemote,
    val localStorage: ContextRealmStore
) {
    /**
     * Runs the startup work on the IO dispatcher.
     */
    suspend fun runStartup() {
        // withContext waits for the launched child, so this returns only after the upload ends,
        // and a failure there is rethrown.
        withContext(Dispatchers.IO) {
            // Advertising ID sync
            launch {
                advertisingIdBlock(this@DataRepository)
            }
        }
    }

    /** The advertising id and its limit-tracking flag from Play services; blocks, so callers run it on IO. */
    fun getAdInfo(): AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(context)

    /**
     * Loads the profile on the IO dispatcher and keeps it locally.
     */
    suspend fun refresh(): Profile = withContext(Dispatchers.IO) {
        ResponseMapper.map(rest.profileService.getProfile()) { it.toProfileModel() }.also { localStorage.upsertProfile(it) }
    }

    /** The profile kept locally, or the backend's when none is kept yet. */
    suspend fun getProfile(): Profile = localStorage.profile ?: refresh()

    /** Keeps [profile] locally. */
    suspend fun saveLocal(profile: Profile) = saveLocalBlock(this, profile)

    /** Sends the profile's name and email to the backend. */
    suspend fun saveDateRecord(profile: Profile) =
        SetParamsLauncher(rest, JSONObject().put("profile_name", profile.name).put("profile_email", profile.email).toString())()

    /** Deletes the profile on the backend. */
    suspend fun deleteProfile() = DeleteProfileCall(rest, getProfile().id.toString())()

    /**
     * Fetches the profile data and stores it locally.
     */
    suspend fun syncAll() = withContext(Dispatchers.IO) {        runCatching { refresh() }.onSuccess { profileDataCache ->
           localStorage.upsertProfile(profileDataCache)
                // runCatching swallows fetch failures only; upsert errors still throw.

        }
    }
}
