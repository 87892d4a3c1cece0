/*
 * Builds three Retrofit service proxies from two REST clients. The release and recommendation
 * services come from restClient, and the vendor auth service comes from cleanRestClient. Both
 * clients must be RetrofitProvider instances, or the casts in init throw ClassCastException while
 * the object is being constructed.
 */
package api

import app.error.RestClient
import app.error.RetrofitProvider
import tv.obteza.data.repository.rest.service.RecommendationService
import tv.obteza.data.repository.rest.service.ReleaseService
import tv.obteza.data.repository.rest.service.VendorAuthService

class ApiServices(
    restClient: RestClient,
    cleanRestClient: RestClient
) {
    val releaseService: ReleaseService
    val vendorAuthService: VendorAuthService
    val recommendationService: RecommendationService

    /**
     * All three vals are assigned here, once, so each property is set before the constructor
     * returns.
     */
    init {
        // Create ReleaseService using the restClient
        releaseService = (restClient as RetrofitProvider).retrofit.create(ReleaseService::class.java)

        // Create VendorAuthService using the cleanRestClient
        vendorAuthService = (cleanRestClient as RetrofitProvider).retrofit.create(VendorAuthService::class.java)

        // Create RecommendationService using the restClient
        recommendationService = (restClient as RetrofitProvider).retrofit.create(RecommendationService::class.java)
    }
}
