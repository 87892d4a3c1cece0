package app.download4

import api.listEkByFilterCall
import app.model.FilterGroup
import app.model.FilteredEkBlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun savePagesAction(session: SessionRepository, bins: List<FilterGroup>, name: String): FilteredEkBlock =
    withContext(Dispatchers.IO) {
        // bins are the filter groups, and the call runs on the IO dispatcher.
        listEkByFilterCall(session.api, bins, name)
    }
