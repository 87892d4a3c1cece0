package uistate

/**
 * What the promo-code list shows: idle before the first load, the codes, or an error.
 */
interface PromoCodesState
