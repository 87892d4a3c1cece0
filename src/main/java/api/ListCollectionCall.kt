package api

import app.network.ResponseMapper
import tv.obteza.data.repository.rest.service.BrineVikService

class ListCollectionCall(
    private val repository: MetadataDeserializer,
    private val page: Int,
    private val cursor: String?
) {
    /**
     * ListCollectionMapper gets the cursor before the "0" default is applied, so it sees null on the first
     * page.
     */
    suspend operator fun invoke() =
        ResponseMapper.map(
            (repository.service as BrineVikService).listCollection(
                page,
                // the first page is requested with cursor "0"
                cursor ?: "0",
                20,
            ), ListCollectionMapper(repository, cursor)
        )
}
