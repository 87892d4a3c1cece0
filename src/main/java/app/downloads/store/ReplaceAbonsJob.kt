package app.downloads.store

import tv.obteza.data.models.localstorage.AbonRealm

class ReplaceAbonsJob(private val repository: HistoryRepository, private val items: List<AbonRealm>) {
    /**
     * Passes the AbonRealm list unchanged to RealmSaveAction, together with 2.
     */
    suspend operator fun invoke() {
        repository.realm().write(RealmSaveAction(items, 2))
    }
}
