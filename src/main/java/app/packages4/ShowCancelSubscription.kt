package app.packages4

/** Opens the unsubscribe dialog for the package. */
data class ShowCancelSubscription(val packageId: Int) : ScreenAction
