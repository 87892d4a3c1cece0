/*
 * Full state of the package details screen: the package, its poster, buy button and trial flag,
 * plus new-content, ek and TV lists, each paired with a show-all flag, and the description items.
 */
package app.packages4

import app.model.PackageInfo

data class PackageDetailsState(
    val packageInfo: PackageInfo,
    val posterUrl: String,
    val buyPackageButtonItem: BuyPackageButtonItem,
    val isTrial: Boolean,
    val newContentCollectionId: Int?,
    val hasNewContentListAllButton: Boolean,
    val newContentListItems: List<*>,
    val hasEkListAllButton: Boolean,
    val ekListItems: List<*>,
    val hasTvListAllButton: Boolean,
    val tvListItems: List<*>,
    val descriptionItems: List<*>
) : PackageState {
    /**
     * The output starts with "Data(" rather than the class name, and each list element prints
     * through its own toString because the lists are untyped.
     */
    override fun toString(): String =
        "Data(packageInfo=$packageInfo, posterUrl=$posterUrl, buyPackageButtonItem=$buyPackageButtonItem, " +
            "isTrial=$isTrial, newContentCollectionId=$newContentCollectionId, " +
            "hasNewContentListAllButton=$hasNewContentListAllButton, newContentListItems=$newContentListItems, " +
            "hasEkListAllButton=$hasEkListAllButton, ekListItems=$ekListItems, " +
            "hasTvListAllButton=$hasTvListAllButton, tvListItems=$tvListItems, descriptionItems=$descriptionItems)"
}
