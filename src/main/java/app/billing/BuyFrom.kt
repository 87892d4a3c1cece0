package app.billing

/**
 * The screen a purchase was started from; analytics events are picked by ordinal, so the order
 * is fixed.
 */
enum class BuyFrom {
    NONE,
    SUBSCRIPTION,
    PAYWALL,
    PLAYER,
    DOWNLOADS,
    MULTI_PAYWALL,
    EK,
    CANCEL_PAYWALL,
    TV,
}
