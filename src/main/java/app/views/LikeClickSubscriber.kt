package app.views

import kotlinx.coroutines.CoroutineScope

/**
 * Does the same as LikeClickCollector: when invoked, emits its item into the owner's
 * likeClickedFlow and ignores the scope.
 */
class LikeClickSubscriber(val owner: HorizontalEkView, val item: HorizontalQuadeVex) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.likeClickedFlow.emit(item)
    }
}
