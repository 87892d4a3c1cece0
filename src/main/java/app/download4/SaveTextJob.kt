/*
 * Sends the given text through ProfileUtmCall on the owner's restClient on the IO dispatcher and
 * discards any result.
 */
package app.download4

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import api.ProfileUtmCall

class SaveTextJob(private val owner: SyncStore, private val text: String) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            ProfileUtmCall(owner.restClient, text).invoke()
        }
    }
}
