package api

import app.network.ResponseMapper

class PackageInfoRequest(
    private val repository: PackageRepository,
    private val packageId: Int,
) {
    suspend operator fun invoke() = ResponseMapper.map(
        response = repository.packageService.getPackageInfoById(packageId = packageId),
        mapper = PackageInfoRest::toPackageInfo,
    )
}
