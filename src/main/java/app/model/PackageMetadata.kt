package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A package (subscription) as paywalls and package lists show it; releaseInfo holds its price,
 * state and tariffs.
 */
@Parcelize
data class PackageMetadata(
    val id: Int,
    val packageType: PackageType,
    val isParent: Boolean,
    val title: String,
    val name: String,
    val description: String,
    val status: String,
    val posterUrl: String,
    val widePosterUrl: String,
    val payWallUrl: String,
    val isBought: Boolean,
    val isAllContent: Boolean,
    val offer: String,
    val shortOffer: String,
    val kind: Category,
    val isBestChoice: Boolean,
    val releaseInfo: ReleaseInfo,
) : Parcelable {
    /** A paywall drawn as one image (payWallUrl) rather than from the package's fields. */
    val isImage: Boolean get() = payWallUrl.isNotEmpty()

    /** Whether the profile's subscription to this package is active (releaseInfo.isActive). */
    val isActive: Boolean get() = releaseInfo.isActive
}
