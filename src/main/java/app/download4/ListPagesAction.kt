/*
 * Serves filter groups cache-first: it returns stored groups when any exist, and otherwise
 * downloads them, replaces the stored set, and returns the download.
 */
package app.download4

import api.filterCall
import app.model.FilterGroup
import app.downloads.store.FilterGroupListQuery
import app.downloads.store.ReplaceAbonsJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Чтение кэша опций фильтра; если он пуст, загрузка и сохранение свежих данных. */
suspend fun listPagesAction(session: SessionRepository): List<FilterGroup> = withContext(Dispatchers.IO) {
    val store = session.store
    val cached = FilterGroupListQuery(store)()
    // Only an empty cache triggers the network load.
    if (cached.isNotEmpty()) return@withContext cached
    val fresh = filterCall(session.api) as List<FilterGroup>
    ReplaceAbonsJob(store, fresh)()
    fresh
}
