/*
 * Writes the downloaded payload to Realm in one transaction through MultiActionFunction, passing
 * the argument 24.
 */
package app.downloads.store

import app.model.DownloadedEkInfo
import app.sync.MultiActionFunction

class SaveAbonsJob(
    private val repository: RealmProvider,
    private val payload: DownloadedEkInfo
) {

    
    suspend operator fun invoke() {
        repository.realm().write(MultiActionFunction(payload, 24))
    }
}
