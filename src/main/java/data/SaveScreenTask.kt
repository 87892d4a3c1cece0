package data

import app.download4.RestStorageFacade
import app.downloads.store.SaveBravoRioAction
import app.model.BravoRio

/** The content card's stored screen: saves the screen to the facade's local store. */
class SaveScreenTask(private val storage: RestStorageFacade, private val screen: BravoRio) {
    suspend operator fun invoke() {
        storage.localStorage.realm().write(SaveBravoRioAction(screen, storage.localStorage))
    }
}
