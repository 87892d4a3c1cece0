/*
 * Fetches one page of EK packages for a query, with a fixed argument of 20, maps errors through
 * ErrorMapperLambda(10), and converts each item with toEkMetadataFromRest.
 */
package api

import app.data.mapper.toEkMetadataFromRest
import app.network.mapResponse
import tv.obteza.data.models.rest.EkMetadataRest

class EkPackageListCall(
    private val repository: PackageRepository,
    private val page: Int,
    private val query: String,
) {
    suspend operator fun invoke() = (repository.service.listEkPackage(page, query, 20)
        .mapResponse(ErrorMapperLambda(10)) as Iterable<EkMetadataRest>)
        .map { it.toEkMetadataFromRest() }
}
