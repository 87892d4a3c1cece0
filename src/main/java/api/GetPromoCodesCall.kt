/*
 * Fetches all promo codes and maps each REST entry to the app model in order; the cast throws
 * unless the service is a PromoCodeService.
 */
package api

import app.data.mapper.toPromoCodeModel
import app.network.ResponseMapper
import tv.obteza.data.models.rest.PromoCodeRest
import tv.obteza.data.repository.rest.service.PromoCodeService

class GetPromoCodesCall(
    private val repository: ItemService
) {
    suspend operator fun invoke() =
        ResponseMapper.map(
            (repository.service as PromoCodeService).getPromoCodes(),
            { it.promoCodes.map(PromoCodeRest::toPromoCodeModel) }
        )
}
