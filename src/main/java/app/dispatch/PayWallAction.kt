package app.dispatch

import app.billing.StoreType
import app.model.PackageMetadata

/** What the package selector asks for: the screen's picks and links, and the purchase and profile steps the fragment carries out. */
sealed interface PayWallAction {
    /** A package chosen on the screen; the view model answers with its purchase. */
    data class SelectAction(val packageMetadata: PackageMetadata) : PayWallAction

    /** Buy this package through this store's payment screen. */
    data class BuyAction(val packageId: Int, val storeType: StoreType) : PayWallAction

    /** The "has account" link: open the profile to sign in. */
    data object ProfileAction : PayWallAction
}
