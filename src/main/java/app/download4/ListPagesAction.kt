package app.download4

import api.FilterCall
import app.downloads.store.FilterGroupListQuery
import app.downloads.store.ReplaceAbonsJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Чтение кэша опций фильтра; если он пуст, загрузка и сохранение свежих данных. */
suspend fun listPagesAction(session: SessionRepository): List<FilterRoot> = withContext(Dispatchers.IO) {
    val store = session.store
    val cached = app.downloads.store.FilterGroupListQuery()
    // A non-empty cache is returned unchanged. Only an empty one leads to the fetch and replace
    // below.
    if (cached.isNotEmpty()) return@withContext cached
    val fresh = api.FilterCall()
    app.downloads.store.ReplaceAbonsJob(fresh)
    fresh
}
