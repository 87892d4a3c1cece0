package feed

/**
 * Передаёт элемент в поток нажатий представления.
 */
class ItemClickCollector(
    private val itemView: ItemClickView,
    private val item: FeedBlockItem
) {
    suspend operator fun invoke() {
        // itemClickedFlow must be assigned first; emit may suspend while the flow cannot accept
        // the item.
        itemView.itemClickedFlow.emit(item)
    }
}
