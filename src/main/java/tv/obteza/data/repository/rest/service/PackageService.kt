package tv.obteza.data.repository.rest.service

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import tv.obteza.data.models.rest.BaseResponse
import tv.obteza.data.models.rest.EkPackageMetadataRest
import tv.obteza.data.models.rest.EkPackagesRest
import tv.obteza.data.models.rest.GetPackageCollectionResponse
import tv.obteza.data.models.rest.GetTvPackageChannelsResponse
import tv.obteza.data.models.rest.ListEkPackageResponse
import tv.obteza.data.models.rest.PackageInfoRest

/**
 * Packages (subscriptions) and paywalls. Buying, unsubscribing and restoring go through
 * PaymentService.
 */
interface PackageService {

    @GET("v1/packages")
    suspend fun getEkPackages(@Query("city_code") cityCode: String?): BaseResponse<List<EkPackageMetadataRest>>

    /** A page of the titles that the packages sell. */
    @GET("v1/packages/eks")
    suspend fun listEkPackage(
        @Query("page") page: Int,
        @Query("query") query: String,
        @Query("limit") limit: Int,
    ): BaseResponse<ListEkPackageResponse>

    @GET("v1/packages/{id}")
    suspend fun getPackageInfoById(@Path("id") packageId: Int): BaseResponse<PackageInfoRest>

    @GET("v1/packages/{id}/collection")
    suspend fun getPackageCollections(
        @Path("id") collectionId: Int,
        @Query("limit") limit: Int,
    ): BaseResponse<GetPackageCollectionResponse>

    @GET("v1/packages/{id}/channels")
    suspend fun getTvPackageChannels(@Path("id") packageId: Int): BaseResponse<GetTvPackageChannelsResponse>

    /** The packages a paywall offers, and whether the profile has bought any package. */
    @GET("v1/paywalls")
    suspend fun getPayWalls(@Query("city_code") cityCode: String?): BaseResponse<EkPackagesRest>

    /** The packages offered instead of the subscription being cancelled. */
    @GET("v1/paywalls/cancel")
    suspend fun getCancelPayWalls(@Query("subscription_id") subscriptionId: Int): BaseResponse<EkPackagesRest>
}
