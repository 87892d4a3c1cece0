/*
 * Loads one stored metadata record by id as an EkMetadata model, throwing NotFoundException when
 * the realm holds none with that id.
 */
package app.downloads.store

import app.data.mapper.toEkMetadataModel
import app.errors.NotFoundException
import app.model.EkMetadata
import app.text.StringFormatter
import tv.obteza.data.models.localstorage.EkMetadataRealm

class LoadEkMetadataSuspend(private val repository: ContextRealmStore, private val id: Int) {
    suspend operator fun invoke(): EkMetadata {
        val realm: EkMetadataRealm? = repository.realm().query(EkMetadataRealm::class, "id == $0", id)
            .first().find()
        // A null result means no match, and the message then names the id.
        if (realm != null) {
            return realm.toEkMetadataModel()
        } else throw NotFoundException("${StringFormatter.formatIdMessage(id, "EkMetadata: ", " not found")}")
    }
}
