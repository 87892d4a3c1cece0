/*
 * Catalog UI item holding a numeric id, poster URL and title.
 */
package catalog.items

import app.ui.util.UiItem

data class BrineVik(val rbId: Int, val posterUrl: String, val title: String) : UiItem()
