/*
 * Emits the bound actor item into the view's Instagram click flow.
 */
package ui.actor

class InstagramClickHandler(
    private val view: ActorDetailView,
    private val item: ActorDetailItem
) {
    suspend operator fun invoke() {
        view.instagramClickedFlow.emit(item)
    }
}
