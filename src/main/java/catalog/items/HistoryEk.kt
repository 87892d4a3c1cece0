/*
 * UI item with poster, title, subtitle, a float progress and two flags; isFree defaults to false.
 */
package catalog.items

import app.ui.util.UiItem

data class HistoryEk(
    val ekId: Int,
    val posterUrl: String,
    val title: String,
    val subtitle: String,
    val progress: Float,
    val isFree: Boolean = false,
    val isPartner: Boolean
) : UiItem()
