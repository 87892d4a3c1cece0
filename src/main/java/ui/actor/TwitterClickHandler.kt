/*
 * Emits the bound actor item into the view's Twitter click flow.
 */
package ui.actor

class TwitterClickHandler(private val view: ActorDetailView, private val item: ActorDetailItem) {

    suspend operator fun invoke() {
        view.twitterClickedFlow.emit(item)
    }
}
