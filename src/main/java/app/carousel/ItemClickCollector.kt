/*
 * Emits one carousel item into its view's injected click flow, suspending until emit returns.
 */
package app.carousel

internal class ItemClickCollector(
    private val view: CarouselCardView,
    private val item: CarouselItem,
) {

    suspend fun collect() {
        val clickFlow = view.itemClickedFlow
        clickFlow.emit(item)
    }
}
