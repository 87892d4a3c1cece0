/*
 * Screen state holding list items; its toString labels it Data.
 */
package app.bravorio

import listitem.BaseListItem

data class ItemsScreen(val items: List<BaseListItem>) : ScreenState() {
    override fun toString(): String {
        return "Data(items=$items)"
    }
}
