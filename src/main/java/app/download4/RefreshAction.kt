/*
 * Loads SbpBank entries through the profile's api on the IO dispatcher and returns them directly.
 */
package app.download4

import api.SbpBanksLoadCoroutine
import app.model.SbpBank
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun refreshAction(profile: ProfileStore): List<SbpBank> = withContext(Dispatchers.IO) {
    api.SbpBanksLoadCoroutine(profile.api)()
}
