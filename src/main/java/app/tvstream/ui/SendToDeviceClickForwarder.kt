/*
 * Emits the item on the view's shared send-to-device flow.
 */
package app.tvstream.ui

suspend fun forwardSendToDeviceClick(view: TvStreamItemView, item: TvStreamItem) {
    view.sendToDeviceClickedFlow.emit(item)
}
