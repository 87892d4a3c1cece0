/*
 * Screen action that wraps a single EkMetadata2 value as ekMetadataFree.
 */
package app.bravorio

import app.model.EkMetadata2

data class OpenEkFreeScreen(val ekMetadataFree: EkMetadata2) : ScreenAction()
