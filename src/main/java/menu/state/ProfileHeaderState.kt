package menu.state

/**
 * Profile menu state: a header visibility flag, avatar URL, optional user text, app version,
 * profile id and the menu entries. equals compares all six fields. The item list is compared
 * element by element in order, using MenuItem2.equals. hashCode folds the same six with multiplier
 * 31, using 0 for a null userText and adding profileId directly. toString labels the state "Data".
 */
class ProfileHeaderState(val showProfileHeader: Boolean, val avatarUrl: String, val userText: String?, val appVersion: String, val profileId: Int, val items: List<MenuItem2>) : ProfileState {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileHeaderState) return false

        if (showProfileHeader != other.showProfileHeader) return false
        if (avatarUrl != other.avatarUrl) return false
        if (userText != other.userText) return false
        if (appVersion != other.appVersion) return false
        if (profileId != other.profileId) return false
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        var result = showProfileHeader.hashCode()
        result = 31 * result + avatarUrl.hashCode()
        result = 31 * result + (userText?.hashCode() ?: 0)
        result = 31 * result + appVersion.hashCode()
        result = 31 * result + profileId
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String {
        return "Data(showProfileHeader=" + showProfileHeader + ", avatarUrl=" + avatarUrl + ", userText=" + userText + ", appVersion=" + appVersion + ", profileId=" + profileId + ", items=" + items + ")"
    }
}
