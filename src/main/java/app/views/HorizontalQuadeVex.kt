/*
 * Wraps one EkMetadata as a list item of type HORIZONTAL_EK. Its id, title and isPremium are
 * copied from metadata fields as they stand: id, cursor and isLastPage. It adds a mutable favorite
 * flag and a like-selectable flag, which HorizontalEkView reads to pick its like control.
 */
package app.views

import app.model.ContentType
import app.model.EkMetadata
import listitem.BaseListItem

/**
 * List item for one EkMetadata. Equality covers the metadata plus the favorite, like-selectable
 * and isZalviRex flags, so a change in any of them makes two items unequal.
 */
class HorizontalQuadeVex(val ekMetadata: EkMetadata, val isZalviRex: Boolean) : BaseListItem() {
    override val type: ContentType = ITEM_TYPE

    /**
     * The id is ekMetadata.id converted to Long.
     */
    override val id: Long = ekMetadata.id.toLong()

    val title: String = ekMetadata.cursor

    val isPremium: Boolean = ekMetadata.isLastPage

    /**
     * This flag is mutable, but equals and hashCode include it, so changing it while the item sits
     * in a hash-based collection changes its hash.
     */
    var isFavorite: Boolean = false
    /**
     * This is always true, so HorizontalEkView shows the like toggle for every isZalviRex item.
     */
    val isLikeSelectable: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HorizontalQuadeVex) return false

        if (ekMetadata != other.ekMetadata) return false
        if (isFavorite != other.isFavorite) return false
        if (isLikeSelectable != other.isLikeSelectable) return false
        if (isZalviRex != other.isZalviRex) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same four fields as equals, in order, with multiplier 31. id, title and
        // isPremium come from ekMetadata, so its hash already covers them.
        var result = ekMetadata.hashCode()
        result = 31 * result + isFavorite.hashCode()
        result = 31 * result + isLikeSelectable.hashCode()
        result = 31 * result + isZalviRex.hashCode()
        return result
    }

    override fun toString(): String {
        return "HorizontalQuadeVex(ekMetadata=" + ekMetadata + ", isFavorite=" + isFavorite + ", isLikeSelectable=" + isLikeSelectable + ", isZalviRex=" + isZalviRex + ")"
    }

    companion object {
        @JvmField
        val ITEM_TYPE: ContentType = ContentType.HORIZONTAL_EK
    }
}
