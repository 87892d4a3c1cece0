package api

import app.network.ResponseMapper
import tv.obteza.data.repository.rest.service.BrineVikService

class GetCollectionsCall(
    private val repository: MetadataDeserializer,
    private val collectionId: String,
) {
    /**
     * Throws ClassCastException unless the service is a BrineVikService; both numeric arguments
     * are always 20.
     */
    suspend operator fun invoke() =
        ResponseMapper.map(
            (repository.service as BrineVikService).getCollections(
                collectionId,
                20,
                20,
            ),
            { ListCollectionMapper(repository, null)(listOf(it)).single() }
        )
}
