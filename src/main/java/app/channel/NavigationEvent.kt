package app.channel

import app.billing.StoreType

/** What the TV schedule screen asks its fragment to do (ChannelViewModel.messages, StreamFragment.handleNavigationEvent). */
sealed class NavigationEvent {
    /** Plays the channel live, or its programme from..to (epoch milliseconds). */
    data class OpenPlayer(val id: Int, val from: Long?, val to: Long?) : NavigationEvent()

    data class OpenPackage(val id: Int) : NavigationEvent()

    object Back : NavigationEvent()

    data class PurchaseRequested(val id: Int, val storeType: StoreType) : NavigationEvent()

    /** Opens the device picker. */
    object ExitRequested : NavigationEvent()

    data class ShowApiDisabled(val message: String) : NavigationEvent()
}
