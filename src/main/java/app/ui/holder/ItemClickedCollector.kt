/*
 * Forwards a clicked episode item to the view's injected click flow by calling a on it.
 */
package app.ui.holder

suspend fun EpisodeItemView.collectItemClicks(item: EkContinueItem) {
    itemClickedFlow.a(item)
}
