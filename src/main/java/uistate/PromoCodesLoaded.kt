package uistate

import app.model.PromoCode

/** The profile's activated promo codes. */
data class PromoCodesLoaded(val items: List<PromoCode>) : PromoCodesState
