/*
 * Reads the authorization record stored under id -1 and maps it to AuthorizeData; if none is
 * stored, a default AuthorizeDataRealm is mapped instead of failing.
 */
package app.downloads.store

import app.data.mapper.toAuthorizeDataModel
import app.model.AuthorizeData
import tv.obteza.data.models.localstorage.AuthorizeDataRealm

class AuthorizeDataQuery(private val realmProvider: ContextRealmStore) {
    suspend operator fun invoke(): AuthorizeData {
        val realm =
            realmProvider.realm().query(AuthorizeDataRealm::class, "id == $0", -1).first()
            .find() as? AuthorizeDataRealm
            ?: AuthorizeDataRealm()
        return realm.toAuthorizeDataModel()
    }
}
