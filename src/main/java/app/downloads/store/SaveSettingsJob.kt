/*
 * Writes the downloaded release to Realm in one transaction through MultiActionFunction, passing
 * the argument 25.
 */
package app.downloads.store

import app.model.DownloadedRelease
import app.sync.MultiActionFunction

class SaveSettingsJob(
    private val repository: RealmProvider,
    private val item: DownloadedRelease
) {

    
    suspend operator fun invoke() {
        repository.realm().write(MultiActionFunction(item, 25))
    }
}
