/*
 * Requests a package collection by id with a fixed second argument of 20, and hands the response
 * to ResponseMapper.map with ErrorMapperLambda(8) as the mapper.
 */
package api

import app.network.ResponseMapper

class PackageCollectionsRequest(
    private val repository: PackageRepository,
    private val collectionId: Int,
) {
    suspend operator fun invoke() = ResponseMapper.map(
        response = repository.packageService.getPackageCollections(
            collectionId,
            20,
        ),
        mapper = ErrorMapperLambda(8),
    )
}
