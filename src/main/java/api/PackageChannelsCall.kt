/*
 * Loads a TV package's channels and converts each one to a stream model, giving an empty list when
 * items is null; a failed response throws ApiException, using code 0 when none is given.
 */
package api

import app.data.mapper.toTvStreamModel
import api.ApiException
import tv.obteza.data.models.rest.GetTvPackageChannelsResponse

class PackageChannelsCall(
    private val repository: PackageRepository,
    private val packageId: Int,
) {
    suspend operator fun invoke() = repository.service.getTvPackageChannels(packageId).let { response ->
        if (response.isSuccess()) (response.response!! as GetTvPackageChannelsResponse).items?.map { it.toTvStreamModel() }.orEmpty()
        else throw ApiException(response.error, response.code ?: 0)
    }
}
