/*
 * Screen action that opens a collection screen for the given collection token.
 */
package app.packages4

import items.ParcelableToken

data class OpenCollectionScreen(val collectionType: ParcelableToken) : ScreenAction
