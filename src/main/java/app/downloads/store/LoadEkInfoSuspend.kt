/*
 * Loads one stored title by id and maps it to the EkInfo model, throwing NotFoundException when
 * none matches.
 */
package app.downloads.store

import app.data.mapper.toEkInfoModel
import app.errors.NotFoundException
import app.model.EkInfo
import app.text.StringFormatter
import tv.obteza.data.models.localstorage.EkInfoRealm

class LoadEkInfoSuspend(private val repository: ContextRealmStore, private val id: Int) {
    suspend operator fun invoke(): EkInfo {
        // The id is bound as the $0 argument; first().find() yields null on no match.
        val realm: EkInfoRealm? = repository.realm().query(EkInfoRealm::class, "id == $0", id).first()
            .find()
        if (realm != null) {
            return realm.toEkInfoModel()
        } else throw NotFoundException("${StringFormatter.formatIdMessage(id, "EkInfo: ", " not found")}")
    }
}
