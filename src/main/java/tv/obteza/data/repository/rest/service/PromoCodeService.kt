package tv.obteza.data.repository.rest.service

import retrofit2.http.GET
import retrofit2.http.Path
import tv.obteza.data.models.rest.BaseResponse
import tv.obteza.data.models.rest.PromoCodeResponse
import tv.obteza.data.models.rest.PromoCodesResponse

/**
 * The promo codes the profile has activated (activating one goes through AuthService).
 */
interface PromoCodeService {

    @GET("v1/promocodes")
    suspend fun getPromoCodes(): BaseResponse<PromoCodesResponse>

    @GET("v1/promocodes/{id}")
    suspend fun getPromoCode(@Path("id") promoCodeId: Int): BaseResponse<PromoCodeResponse>
}
