/*
 * Upserts the given profile into the DataRepository's local storage on the IO dispatcher;
 * DataRepository.saveLocal delegates here.
 */
package app.download4

import app.model.Profile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveLocalBlock(remote: DataRepository, profile: Profile) {
    withContext(Dispatchers.IO) {
        remote.localStorage.upsertProfile(profile)
    }
}
