/*
 * Fetches cards of the given type on the IO dispatcher.
 */
package app.download4

import api.GetCardsListCall
import app.model.Card2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveEntryAction(profile: ProfileStore, type: String): List<Card2> =
    withContext(Dispatchers.IO) {
        // The cast is unchecked, so wrong element types fail only later, when items are used.
        @Suppress("UNCHECKED_CAST")
        (api.GetCardsListCall(profile.api, type)() as List<Card2>)
    }
