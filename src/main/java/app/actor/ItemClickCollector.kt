package app.actor

/**
 * Emits [item] into the item click flow of [view].
 */
class ItemClickCollector(
    private val view: ActorItemView,
    private val item: ActorBigItem
) {
    /**
     * Must be called from a coroutine because emitting may suspend.
     */
    suspend operator fun invoke() {
        view.itemClickedFlow.emit(item)
    }
}
