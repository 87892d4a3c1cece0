package app.data.mapper

import app.model.PromoCode
import tv.obteza.data.models.rest.PromoCodeRest

// Moved from DataMappers.kt so that the promo-code calls can join the build before the rest of it.

fun PromoCodeRest.toPromoCodeModel() = PromoCode(
    id = id ?: -1,
    title = title.orEmpty(),
    code = code.orEmpty(),
)
