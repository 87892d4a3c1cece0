/*
 * Reads stored filter groups on the IO dispatcher without touching the network, unlike
 * listPagesAction, which falls back to a download.
 */
package app.download4

import app.downloads.store.FilterGroupListQuery
import app.model.FilterGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Чтение кэша фильтров из [SessionRepository.store] на [Dispatchers.IO].
 */
suspend fun readPagesAction(session: SessionRepository): List<FilterGroup> = withContext(Dispatchers.IO) {
    FilterGroupListQuery(session.store)()
}
