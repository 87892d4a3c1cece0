/*
 * Fetches the details of one package by id and converts the PackageInfoRest body into a
 * PackageInfoModel through ResponseMapper.map.
 */
package api

import app.data.mapper.toPackageInfoModel
import app.network.ResponseMapper
import tv.obteza.data.models.rest.PackageInfoRest

class PackageInfoRequest(
    private val repository: PackageRepository,
    private val packageId: Int,
) {
    suspend operator fun invoke() = ResponseMapper.map(
        response = repository.packageService.getPackageInfoById(packageId = packageId),
        mapper = PackageInfoRest::toPackageInfoModel,
    )
}
