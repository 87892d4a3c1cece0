/*
 * Requests EK package metadata for an optional city code, which is forwarded to the package
 * service even when null.
 */
package api

import app.data.mapper.toEkPackageMetadataModel
import app.network.ResponseMapper
import tv.obteza.data.models.rest.EkPackageMetadataRest

class EkPackagesRequest(
    private val repository: PackageRepository,
    private val cityCode: String?,
) {
    /**
     * The mapper converts each element of the list separately rather than the list as a whole.
     */
    suspend operator fun invoke() = ResponseMapper.map(
        response = repository.packageService.getEkPackages(cityCode = cityCode),
        mapper = { it.map(EkPackageMetadataRest::toEkPackageMetadataModel) },
    )
}
