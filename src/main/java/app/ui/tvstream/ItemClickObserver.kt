/*
 * Launched as a coroutine block, it emits the clicked item into the view's itemClickedFlow.
 */
package app.ui.tvstream

import kotlinx.coroutines.CoroutineScope

class ItemClickObserver(
    private val view: TvStreamSmallView,
    private val item: TvStreamSmallItem,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        view.itemClickedFlow.emit(item)
    }
}
