/*
 * Fetches one promo code by id and converts it to the app model, throwing ApiException2 on an
 * unsuccessful response.
 */
package api

import app.data.mapper.toPromoCodeModel
import app.model.PromoCode as PromoCodeModel
import tv.obteza.data.models.rest.PromoCodeResponse
import tv.obteza.data.repository.rest.service.PromoCodeService
import app.error.ApiException2

class GetPromoCodeCall(
    private val repository: ItemService,
    private val promoCodeId: Int
) {
    /**
     * Returns null when a successful response has no promo code; both casts throw
     * ClassCastException if the service or payload has another type.
     */
    suspend operator fun invoke(): PromoCodeModel? {
        val response = (repository.service as PromoCodeService).getPromoCode(promoCodeId)
        if (!response.isSuccess) {
            throw ApiException2(response.code ?: 0, response.error)
        }
        val pormoCodeRest = (response.response!! as PromoCodeResponse).promoCode
        if (pormoCodeRest != null) {
            return pormoCodeRest.toPromoCodeModel()
        }
        return null
    }
}
