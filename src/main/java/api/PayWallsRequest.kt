/*
 * Fetches the general paywall by passing null to getPayWalls, and returns its converted packages
 * paired with whether they are bought.
 */
package api

import api.ApiException
import app.data.mapper.toEkPackageMetadataModel
import app.model.PackageMetadata
import tv.obteza.data.models.rest.EkPackageMetadataRest

class PayWallsRequest(
    private val repository: PackageRepository,
) {
    suspend operator fun invoke(): Pair<List<PackageMetadata>, Boolean> {
        val response = repository.packageService.getPayWalls(null)
        return if (response.isSuccess) {
            // For example, a body with ekPackages null and isBought null gives (emptyList(),
            // true); a failed response throws ApiException, with code 0 if the code is missing.
            response.response!!.run {
                // a missing "bought" flag counts as bought
                (ekPackages?.map(EkPackageMetadataRest::toEkPackageMetadataModel) ?: emptyList()) to (isBought ?: true)
            }
        } else throw ApiException(response.error, response.code ?: 0)
    }
}
