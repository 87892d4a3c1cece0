/*
 * UI item pairing a stream id with a poster URL.
 */
package catalog.items

import app.ui.util.UiItem

data class Tv(val streamId: Int, val posterUrl: String) : UiItem()
