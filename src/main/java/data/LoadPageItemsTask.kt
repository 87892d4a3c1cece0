package data

import api.getListSimilarCall
import app.download4.RestStorageFacade
import app.model.EkMetadata

/** The content card's similar titles stage (v1/eks/{id}/similar) from the facade's REST client. */
class LoadPageItemsTask(private val storage: RestStorageFacade, private val ekId: Int) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(): List<EkMetadata> = getListSimilarCall(storage.rest, ekId) as List<EkMetadata>
}
