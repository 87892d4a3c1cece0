/*
 * Emits the clicked item on the view's shared stream click flow.
 */
package app.tvstream.ui

suspend fun forwardTvStreamClick(view: TvStreamItemView, item: TvStreamItem) {
    view.tvStreamClickedFlow.emit(item)
}
