package app.download4

import api.SearchRepository
import api.filterCall
import app.downloads.store.ContextRealmStore
import app.downloads.store.ReplaceAbonsJob
import app.model.FilterGroup
import app.model.FilteredEkBlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The filters repository: the backend's filter groups, kept in local storage, and search by them. */
class SessionRepository(val api: SearchRepository, val store: ContextRealmStore) {

    /** The stored filter groups; when none are stored, the backend's, stored first. */
    suspend fun loadSession(): List<FilterGroup> = listPagesAction(this)

    /** Replaces the stored filter groups with the backend's. */
    suspend fun syncFilters() = withContext(Dispatchers.IO) {
        ReplaceAbonsJob(store, filterCall(api) as List<FilterGroup>)()
    }

    /** The stored filter groups only (no network call). */
    suspend fun getFilterGroups(): List<FilterGroup> = readPagesAction(this)

    /** The titles the selected filter groups find (with no text query). */
    suspend fun searchByFilters(groups: List<FilterGroup>): FilteredEkBlock = savePagesAction(this, groups, "")
}
