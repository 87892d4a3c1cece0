/*
 * Immutable value describing one actor in one role, with equality, hashing and text form built
 * from all seven fields, so the same actor in two roles, or with a different favorite flag, counts
 * as a different object.
 */
package app.model

import app.model.enums.ActorRole

class RoleActor(

    val actorId: Int,
    val photoUrl: String,
    val actorName: String,
    val actorOrigName: String,
    val roleName: String,
    val roleType: ActorRole,
    val isFavorite: Boolean

) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoleActor) return false

        if (actorId != other.actorId) return false
        if (photoUrl != other.photoUrl) return false
        if (actorName != other.actorName) return false
        if (actorOrigName != other.actorOrigName) return false
        if (roleName != other.roleName) return false
        if (roleType != other.roleType) return false
        if (isFavorite != other.isFavorite) return false

        return true
    }

    /**
     * Starts from actorId and mixes in each later field by multiplying by 31 and adding its hash;
     * roleType is hashed as its ActorRole value, and isFavorite adds the Boolean hash, 1231 for
     * true or 1237 for false.
     */
    override fun hashCode(): Int {
        var result = actorId
        result = 31 * result + photoUrl.hashCode()
        result = 31 * result + actorName.hashCode()
        result = 31 * result + actorOrigName.hashCode()
        result = 31 * result + roleName.hashCode()
        result = 31 * result + roleType.hashCode()
        result = 31 * result + isFavorite.hashCode()
        return result
    }

    override fun toString(): String {
        return "RoleActor(" +
                "actorId=" + actorId + ", " +
                "photoUrl=" + photoUrl + ", " +
                "actorName=" + actorName + ", " +
                "actorOrigName=" + actorOrigName + ", " +
                "roleName=" + roleName + ", " +
                "roleType=" + roleType + ", " +
                "isFavorite=" + isFavorite +
                ")"
    }

}
