package app.userdelete

import io.realm.kotlin.types.RealmObject

/** The pending account deletion, kept locally until it has reached the backend. */
class DeleteUserRealm : RealmObject {
    var status: DeleteUserStatus? = null

    /** Attempts made so far. */
    var tries = 0
}
