package app.billing

/**
 * The name some screens use for the purchase contract's result.
 */
typealias BillingResult2 = BillingResult
