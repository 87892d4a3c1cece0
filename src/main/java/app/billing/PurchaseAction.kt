package app.billing

/**
 * What the purchase contract (kind 0) is asked to do; each subtype opens its store's screen.
 */
abstract class PurchaseAction
