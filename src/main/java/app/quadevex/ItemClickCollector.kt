/*
 * Emits the item into the view's itemClickedFlow, suspending as shared-flow buffering requires.
 */
package app.quadevex

class ItemClickCollector(val viewModel: QuadeVexView,
                         val item: EkMetadataItem) {
    suspend fun collect(){
        viewModel.itemClickedFlow.emit(item)
    }
}
