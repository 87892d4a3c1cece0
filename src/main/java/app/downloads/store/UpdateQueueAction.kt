package app.downloads.store

import io.realm.kotlin.MutableRealm
import tv.obteza.data.models.localstorage.EkMetadataFreeRealm
import tv.obteza.data.models.localstorage.EkMetadataRealm
import tv.obteza.data.models.localstorage.BrineVikContainerRealm
import tv.obteza.data.models.localstorage.BrineVikRealm

/**
 * Moves episodeId to the front of the 'queue' block. When addToQueue is false, it only removes the
 * episode.
 */
class UpdateQueueAction(
    private val episodeId: Int,
    private val addToQueue: Boolean,
) : ((MutableRealm) -> Any) {
    override fun invoke(transaction: MutableRealm): Any {
        val queueBlock =
            transaction.query(BrineVikRealm::class, "type == 'queue'").first().find()

        // Without a queue block nothing changes, and no block is created.
        if (queueBlock != null) {
            // Находим соответствующие элементы в БД для создания контейнера
            val ekMetadata =
                transaction.query(EkMetadataRealm::class, "id == $0", episodeId).first()
                    .find()
            val ekMetadataFree =
                transaction.query(EkMetadataFreeRealm::class, "id == $0", episodeId).first()
                    .find()

            // Удаляем эпизод из текущего места в очереди (если он уже есть)
            val existingIndex =
                queueBlock.items.map { container -> container.ekMetadata?.id }.indexOf(episodeId)

            if (existingIndex >= 0) {
                queueBlock.items.removeAt(existingIndex)
            }

            // This search runs after the first removal because removeAt shifts later indexes. Only
            // the first match of each kind is removed.
            val existingFreeIndex =
                queueBlock.items.map { container -> container.ekMetadataFree?.id }.indexOf(episodeId)

            if (existingFreeIndex >= 0) {
                queueBlock.items.removeAt(existingFreeIndex)
            }

            // Если addToQueue = true, добавляем в начало очереди
            if (addToQueue) {
                // If neither metadata row exists, a container with both fields null is inserted.
                // loadBrineVikScreen drops such containers.
                queueBlock.items.add(0, BrineVikContainerRealm().apply {
                    this.ekMetadata = ekMetadata
                    this.ekMetadataFree = ekMetadataFree
                })
            }
        }
        return Unit
    }
}
