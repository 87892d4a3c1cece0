package app.download4

import api.GetCardsListCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The result may be null, and the call runs on the IO dispatcher.
 */
suspend fun saveEntryAction(profile: ProfileStore, type: String): List<SuffixItems>? =
    withContext(Dispatchers.IO) {
        api.GetCardsListCall(type)
    }
