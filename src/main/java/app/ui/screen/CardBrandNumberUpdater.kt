/*
 * Applies a new card-number string: resolves a brand icon from the raw text, formats the text on
 * the IO dispatcher via CardTextFormatter, stores the result in cardState and reports the
 * formatted text to callback.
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

class CardBrandNumberUpdater(
    private val text: String,
    private val callback: (String) -> Unit,
    private val cardState: MutableState<TextFieldValue>,
    private val iconState: MutableState<Int?>,
) {
    suspend operator fun invoke() {
        // Keeps the current selection and composition, replacing only the text.
        val newCard = cardState.value.copy(text = text)
        val r = CardBrandResolver.iconFor(newCard.text)
        // No icon for an unrecognised card brand
        val icon = if (r != R.drawable.ym_ic_unknown_list) r else null
        iconState.value = icon
        cardState.value = withContext(Dispatchers.IO, CardTextFormatter(newCard, cardState.value, ' ', ProjectionFunction(24)))
        callback(cardState.value.text)
    }
}
