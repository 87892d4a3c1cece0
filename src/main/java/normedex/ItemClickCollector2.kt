/*
 * Emits the search hint item into its view's injected click flow.
 */
package normedex

class ItemClickCollector2(
    private val view: SearchHintView,
    private val item: SearchHintItem
) {
    suspend fun collect() {
        view.itemClickedFlow.emit(item)
    }
}
