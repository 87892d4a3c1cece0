/*
 * Emits the actor item into its view's injected click flow; emit may suspend.
 */
package actors

class ActorClickCollector(
    private val view: ActorItemView,
    private val item: ActorHorizontalItem
) {
    suspend fun  collect() {
        view.actorClickedFlow.emit(item)
    }
}
