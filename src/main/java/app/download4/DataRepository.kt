package app.download4

import android.content.Context
import api.ProfileRemote
import app.downloads.store.ItemRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DataRepository(
    val context: Context,
    val rest: ProfileRemote,
    val localStorage: ItemRepository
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

    /**
     * Loads the intro list on the IO dispatcher.
     */
    suspend fun refresh(): List<IntroAbonSeriesChoice> = withContext(Dispatchers.IO) {
        rest.introImages()
    }

    /**
     * Fetches the profile data and stores it locally.
     */
    suspend fun syncAll() = withContext(Dispatchers.IO) {        runCatching { rest.getIntroAbonSeriesChoice() }.onSuccess { profileDataCache ->
           localStorage.upsertProfile(profileDataCache.profile)
                // runCatching swallows fetch failures only; upsert errors still throw. The profile
                // is saved before the entries.
                profileDataCache.abonSeriesChoiceList.forEach { localStorage.upsertEkInfo(it) }

        }
    }
}
