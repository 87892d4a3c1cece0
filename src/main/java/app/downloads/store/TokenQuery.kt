/*
 * Looks up the token stored for this device's UID and maps it to Token; unlike AuthorizeDataQuery,
 * a missing row throws NotFoundException instead of producing a default.
 */
package app.downloads.store

import app.errors.NotFoundException
import app.model.Token
import tv.obteza.data.models.localstorage.TokenRealm

class TokenQuery(private val realmProvider: ContextRealmStore) {
    suspend operator fun invoke(): Token {
        val tokenRealm =
            realmProvider.realm()
                .query(TokenRealm::class, "deviceUid == $0", realmProvider.deviceUid).first()
                .find() as? TokenRealm
                ?: throw NotFoundException("Token not found")
        return Token(
            tokenRealm.accessToken,
            tokenRealm.refreshToken,
            tokenRealm.expiresIn,
            tokenRealm.tokenType
        )
    }
}
