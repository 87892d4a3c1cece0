/*
 * Realm-stored token record with access and refresh token strings, an expiry number and a token
 * type, keyed by device UID.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

@Suppress("RedundantVisibilityModifier")
open class TokenRealm : RealmObject {
    /**
     * As the primary key, each deviceUid maps to at most one stored token object in the realm.
     */
    @PrimaryKey
    public final var deviceUid: kotlin.String = ""

    public final var accessToken: kotlin.String = ""

    public final var refreshToken: kotlin.String = ""

    public final var expiresIn: kotlin.Long = 0L

    public final var tokenType: kotlin.String = ""
}
