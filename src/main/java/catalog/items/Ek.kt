/*
 * UI item with an id, a poster URL and optional sticker URL and rating.
 */
package catalog.items

import app.ui.util.UiItem

data class Ek(val ekId: Int, val posterUrl: String, val stickerUrl: String?, val rating: String?) : UiItem()
