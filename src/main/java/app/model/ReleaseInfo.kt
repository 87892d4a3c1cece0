package app.model

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * The purchase side of a package: whether it is active, its price and text, dates, status and
 * tariffs.
 */
@Parcelize
data class ReleaseInfo(
    val isActive: Boolean,
    val isActiveParent: Boolean,
    val price: Float,
    val paymentText: String,
    val endedAt: Date?,
    val cancelledAt: Date?,
    val status: String,
    val tariffs: List<Tariff>,
    val parentId: Int?,
    val parentName: String?,
    val storeType: String?,
) : Parcelable
