package app.downloads.store

import app.model.FilterGroup

class ReplaceAbonsJob(private val repository: ContextRealmStore, private val items: List<FilterGroup>) {
    /**
     * Passes the filter group list unchanged to RealmSaveAction kind 2 (SaveFilterGroupsAction).
     */
    suspend operator fun invoke() {
        repository.realm().write(SaveFilterGroupsAction(items))
    }
}
