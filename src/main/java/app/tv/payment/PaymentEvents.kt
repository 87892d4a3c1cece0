package app.tv.payment

import app.billing.StoreType

/** What the image pay wall's screen sends its view model (besides PayButtonClicked). */
sealed interface PaymentEvent

/** The skip button. */
data object StartAuth : PaymentEvent

/** The sign-in button. */
data object CancelRequest : PaymentEvent

/** The image pay wall's screen state. */
sealed interface PaymentState

/** Before the pay-wall package is loaded. */
data object SkipStateInitial : PaymentState

/** Where the image pay wall sends its host (besides OpenMainScreen). */
sealed interface ActorsRepository

/** The sign-in screen. */
data object OpenAuthScreen : ActorsRepository

/** The payment flow for a package in its store. */
data class PurchaseSuccess(val packageId: Int, val storeType: StoreType) : ActorsRepository
