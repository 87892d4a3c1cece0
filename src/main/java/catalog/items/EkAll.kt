/*
 * UI item with an id, a title and rules that default to empty.
 */
package catalog.items

import app.ui.util.UiItem

data class EkAll(val rbId: Int, val title: String, val rules: List<Any> = emptyList()) : UiItem()
