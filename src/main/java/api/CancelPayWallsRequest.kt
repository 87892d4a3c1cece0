/*
 * Fetches the paywall packages offered when cancelling the given subscription and converts each
 * one to EkPackageMetadataModel.
 */
package api

import api.ApiException
import mappers.toEkPackageMetadataModel
import tv.obteza.data.models.rest.EkPackageMetadataRest

class CancelPayWallsRequest(
    private val repository: PackageRepository,
    private val subscriptionId: Int,
) {
    suspend operator fun invoke(): List<EkPackageMetadataModel> {
        val response = repository.packageService.getCancelPayWalls(subscriptionId = subscriptionId)
        // On success the body must be present, since !! throws otherwise, and a null package list
        // yields an empty list; a failure throws ApiException, using code 0 when none is given.
        return if (response.isSuccess) {
            response.response!!.ekPackages?.map(EkPackageMetadataRest::toEkPackageMetadataModel) ?: emptyList()
        } else throw ApiException(response.error, response.code ?: 0)
    }
}
