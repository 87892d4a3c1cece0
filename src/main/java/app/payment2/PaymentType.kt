package app.payment2

/**
 * The checkout screen's state: PaymentIdle until the package is loaded, then PosterData.
 */
sealed class PaymentType
