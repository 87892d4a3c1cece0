package app.analytics

/** The purchase status as analytics reports it (moved out of the merged ScreenHelpers). */
object PurchaseStatus {
        @JvmStatic
        fun normalizePurchaseStatus(status: String?): String? {
            // Known statuses map to themselves and the four cancellation variants collapse to
            // "cancelled". null and any unrecognised value return null.
            return when (status) {
                "not_purchased" -> "not_purchased"
                "suspended" -> "suspended"
                "progress" -> "progress"
                "confirmed" -> "confirmed"
                "pending" -> "pending"
                "cancelled", "cancelled_user", "cancelled_admin", "cancelled_store" -> "cancelled"
                else -> null
            }
        }
}
