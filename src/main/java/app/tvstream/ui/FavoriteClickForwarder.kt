/*
 * Emits the item and the favorite flag on the view's shared favorite flow.
 */
package app.tvstream.ui

suspend fun forwardFavoriteClick(view: TvStreamItemView, item: TvStreamItem, isFavorite: Boolean) {
    view.favoriteClickedFlow.emit(item to isFavorite)
}
