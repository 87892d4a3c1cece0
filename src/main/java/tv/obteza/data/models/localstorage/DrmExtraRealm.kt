/*
 * Realm-stored DRM settings, where each string field is nullable but starts out empty.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject

public class DrmExtraRealm() : RealmObject {
    public var type: String? = ""

    public var licenseServer: String? = ""

    public var extra: String? = ""
}
