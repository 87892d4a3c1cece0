package app.subscribe.ui

/**
 * What the promo package screen sends its view model: buy, skip, sign-in and promo code clicks.
 */
interface PackageEvent

/** The sign-in button. */
object AuthButtonClicked : PackageEvent

/** The promo code button. */
object PromoCodeClicked : PackageEvent
