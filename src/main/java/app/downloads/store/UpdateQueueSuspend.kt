/*
 * Runs UpdateQueueAction in one write to move or drop episodeId in the queue.
 */
package app.downloads.store

suspend fun updateQueue(
    brineVikRepository: ContextRealmStore,
    episodeId: Int,
    addToQueue: Boolean,
) {
    val realm = brineVikRepository.realm()

    realm.write(UpdateQueueAction(episodeId, addToQueue))
}
