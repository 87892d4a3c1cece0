/*
 * Immutable value holder for one actor's profile, whose equality, hash and text form each cover
 * all ten constructor properties in the same order. The groups list is compared by its own equals,
 * so the result depends on the list and on how Group defines equality.
 */
package app.model

class ActorInfo(

    val id: Int,
    val name: String,
    val origName: String,
    val isFavorite: Boolean,
    val photoUrl: String,
    val birthDate: String,
    val deathDate: String,
    val twitterUrl: String,
    val instagramUrl: String,
    val groups: List<Group>

) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActorInfo) return false

        // Every field must match for a true result; the first mismatch returns false without
        // checking the rest.
        if (id != other.id) return false
        if (name != other.name) return false
        if (origName != other.origName) return false
        if (isFavorite != other.isFavorite) return false
        if (photoUrl != other.photoUrl) return false
        if (birthDate != other.birthDate) return false
        if (deathDate != other.deathDate) return false
        if (twitterUrl != other.twitterUrl) return false
        if (instagramUrl != other.instagramUrl) return false
        if (groups != other.groups) return false

        return true
    }

    /**
     * Folds each field into an Int as result = 31 * result + fieldHash, letting overflow wrap
     * silently; for example id 2 and a name hashing to 5 give 67 after the second step. Fields
     * that are equal under equals always give equal hashes.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + origName.hashCode()
        result = 31 * result + isFavorite.hashCode()
        result = 31 * result + photoUrl.hashCode()
        result = 31 * result + birthDate.hashCode()
        result = 31 * result + deathDate.hashCode()
        result = 31 * result + twitterUrl.hashCode()
        result = 31 * result + instagramUrl.hashCode()
        result = 31 * result + groups.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActorInfo(" +
                "id=" + id + ", " +
                "name=" + name + ", " +
                "origName=" + origName + ", " +
                "isFavorite=" + isFavorite + ", " +
                "photoUrl=" + photoUrl + ", " +
                "birthDate=" + birthDate + ", " +
                "deathDate=" + deathDate + ", " +
                "twitterUrl=" + twitterUrl + ", " +
                "instagramUrl=" + instagramUrl + ", " +
                "groups=" + groups +
                ")"
    }

}
