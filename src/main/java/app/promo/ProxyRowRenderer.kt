/*
 * Adds one block of lazy-list items for a row type: 0 takes content, 1 takes content2, and
 * anything else takes packageAccordion. Each index is drawn by ProxyItemContent with the same
 * type.
 */
package app.promo

import androidx.compose.foundation.lazy.LazyListScope
import app.subscribe.ui.PackageScreenData

class ProxyRowRenderer(
    private val rowType: Int,
    private val state: PackageScreenData,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        val list = when (rowType) {
            0 -> state.content
            1 -> state.content2
            else -> state.packageAccordion
        }
        val count = list.size
        val content = ProxyItemContent(rowType, list)
        scope.items(
            count = count,
            key = null,
            contentType = ProxyItemAccessor(rowType, list),
            itemContent = { index -> content.Content(index) }
        )
    }
}
