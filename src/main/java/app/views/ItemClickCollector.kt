package app.views

import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda object that, when invoked, emits its item into the owner view's itemClickedFlow
 * and ignores the scope.
 */
class ItemClickCollector(val owner: HorizontalEkView, val item: HorizontalQuadeVex) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.itemClickedFlow.emit(item)
    }
}
