package api

import app.data.mapper.toApp
import app.network.ResponseMapper.map

/**
 * Fetches 20 history items after the given value, passing "ALL", and converts them with toApp.
 */
suspend fun HistoryRepository.listHistoryCall(after: String) =
        map(service.listHistory(after, "ALL", 20)) {
            it.toApp()
        }
