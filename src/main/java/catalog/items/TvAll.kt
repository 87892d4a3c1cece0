/*
 * UI item holding an id, a title and a rules list that defaults to empty.
 */
package catalog.items

import app.ui.util.UiItem

data class TvAll(val rbId: Int, val title: String, val rules: List<Any> = emptyList()) : UiItem()
