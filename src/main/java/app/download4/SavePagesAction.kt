package app.download4

import api.ListEkByFilterCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun savePagesAction(session: SessionRepository, bins: List<*>, name: String): List<CategoryListItem>? =
    withContext(Dispatchers.IO) {
        // bins is passed as List<*>, and the call runs on the IO dispatcher.
        api.ListEkByFilterCall(bins, name)
    }
