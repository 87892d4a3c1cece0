/*
 * Stores one user profile in Realm, keyed by an integer id, with contact details, flags and an
 * embedded list of push permission records.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

public class ProfileRealm() : RealmObject {
    /**
     * Realm keeps one object per id value, so every profile needs a distinct id.
     */
    @PrimaryKey
    public var id: Int = 0

    public var name: String = ""

    public var email: String = ""

    public var avatarUrl: String = ""

    /**
     * Null means no birthday is stored.
     */
    public var birthday: Long? = null

    public var sex: String = ""

    public var phone: String = ""

    public var isCurrent: Boolean = false

    public var isZalviRex: Boolean = false

    public var createdAt: Long = 0

    /**
     * Defaults to true, unlike the other flags.
     */
    public var isDeviceUid: Boolean = true

    public var pushPermissions: RealmList<PushPermissionRealm> = realmListOf()
}
