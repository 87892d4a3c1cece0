package app.billing

/**
 * The name the package screen uses for the combined contract; its launchers take and give Any.
 */
typealias SubscribePackage = PaymentContract<Any, Any>
