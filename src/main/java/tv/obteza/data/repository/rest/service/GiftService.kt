package tv.obteza.data.repository.rest.service

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import tv.obteza.data.models.rest.BaseResponse
import tv.obteza.data.models.rest.GiftRest

interface GiftService {

    /** Asks for the gift of an action (one per profile, after a paid subscription). */
    @FormUrlEncoded
    @POST("v1/gift")
    suspend fun gift(
        @Field("action") action: String,
        @Field("abon_id") abonId: Int?,
        @Field("price") price: Int?,
        @Field("price_total") priceTotal: Int?,
    ): BaseResponse<GiftRest>
}
