/*
 * Emits the bound item into the card view's shared click flow; emit may suspend, depending on that
 * flow's buffer.
 */
package app.ui.card

class ItemClickCollector(private val view: ContentCardView, private val item: ContentItem) {
    suspend fun emitClick() {
        view.itemClickedFlow.emit(item)
    }
}
