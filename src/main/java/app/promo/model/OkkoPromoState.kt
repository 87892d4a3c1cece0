package app.promo.model

import androidx.compose.ui.text.AnnotatedString

/** What the partner promo screen shows: nothing, the indicator, or the code with its instruction. */
sealed interface OkkoPromoState {
    data class Content(val promoCode: String, val instruction: AnnotatedString) : OkkoPromoState

    data object Empty : OkkoPromoState

    data object Loading : OkkoPromoState
}
