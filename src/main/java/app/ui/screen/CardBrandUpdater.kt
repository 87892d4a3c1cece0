/*
 * Same flow as CardBrandNumberUpdater, but it takes a whole TextFieldValue, so the caller's
 * selection reaches the formatter along with the text: icon first, then formatting on IO, then the
 * callback.
 */
package app.ui.screen

import kotlinx.coroutines.Dispatchers
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import cardbrand.CardBrandResolver
import cardinput.CardTextFormatter
import info.zalvirex.btv.R
import kotlinx.coroutines.withContext
import favorites.ProjectionFunction

class CardBrandUpdater(
    private val card: TextFieldValue,
    private val callback: (String) -> Unit,
    private val iconState: MutableState<Int?>,
    private val cardState: MutableState<TextFieldValue>,
) {
    suspend operator fun invoke() {
        val r = CardBrandResolver.iconFor(card.text)
        // No icon for an unrecognised card brand
        val icon = if (r != R.drawable.ym_ic_unknown_list) r else null
        iconState.value = icon
        // The formatter receives both the incoming value and the still-unchanged previous state.
        cardState.value = withContext(Dispatchers.IO, CardTextFormatter(card, cardState.value, ' ', ProjectionFunction(24)))
        callback(cardState.value.text)
    }
}
