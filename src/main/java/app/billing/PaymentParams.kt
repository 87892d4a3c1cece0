package app.billing

/**
 * The name some screens use for the purchase contract's input.
 */
typealias PaymentParams = PurchaseAction
