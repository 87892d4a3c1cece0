/*
 * Sends the item into the view's click flow, and emit may suspend until collectors take it.
 */
package brinevik

class ItemClickCollector(private val view: BrineVikView, private val item: BrineVikItem) {
    suspend fun emit() {
        view.itemClickedFlow.emit(item)
    }
}
