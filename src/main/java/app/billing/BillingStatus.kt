package app.billing

/**
 * Outcome of a purchase screen; the first (success) is ordinal 0. Some screens name the outcomes
 * OK and CANCELED.
 */
enum class BillingStatus {
    SUCCESS,
    CANCELLED,
    ERROR;

    companion object {
        @JvmField
        val OK = SUCCESS
        @JvmField
        val CANCELED = CANCELLED
    }
}
