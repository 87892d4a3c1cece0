package app.download4

import api.listHistoryCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A page of the watch history after [after] (the first page for null, sent as "0"). */
suspend fun loadHistoryAction(store: DeviceStore, after: String?) =
    withContext(Dispatchers.IO) { store.source.listHistoryCall(after ?: "0") }
