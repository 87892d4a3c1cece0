package app.downloads.store

import app.data.mapper.toTariffModel
import app.error.RestClient
import app.error.RetrofitProvider
import app.model.Tariff
import app.network.mapResponse
import tv.obteza.data.repository.rest.service.PackageService

/**
 * The tariffs of the packages that the profile's purchases read, each loaded once from the backend.
 */
class ProfileCache(restClient: RestClient) {
    private val packageService: PackageService = (restClient as RetrofitProvider).retrofit.create(PackageService::class.java)
    private val tariffs = HashMap<Int, Tariff>()

    suspend fun tariff(packageId: Int): Tariff = tariffs[packageId]
        ?: packageService.getPackageInfoById(packageId)
            .mapResponse { info -> info.goodsRest.tariffs.orEmpty().first().toTariffModel() }
            .also { tariffs[packageId] = it }
}
