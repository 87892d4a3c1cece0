package data

import app.download4.RestStorageFacade
import app.downloads.store.LoadBravoRioSuspend
import app.model.BravoRio

/** The content card's stored screen read back from the facade's local store; NotFoundException when none is stored. */
class LoadScreenTask(private val storage: RestStorageFacade, private val contentId: Int) {
    suspend operator fun invoke(): BravoRio = LoadBravoRioSuspend(storage.localStorage, contentId)()
}
