/*
 * Formats a supplied card-number value against the current state on the IO dispatcher, stores it,
 * then passes the stored text to callback; unlike CardBrandUpdater, it sets no icon.
 */
package app.ui.screen

import kotlinx.coroutines.Dispatchers
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import cardinput.CardTextFormatter
import kotlinx.coroutines.withContext
import favorites.ProjectionFunction

class CardNumberFormatter(
    private val card: TextFieldValue,
    private val callback: (String) -> Unit,
    private val state: MutableState<TextFieldValue>,
) {
    suspend operator fun invoke() {
        state.value = withContext(Dispatchers.IO, CardTextFormatter(card, state.value, ' ', ProjectionFunction(23)))
        callback(state.value.text)
    }
}
