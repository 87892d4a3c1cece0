/*
 * Takes only a new text and copies it into the current state value so the selection is kept, then
 * formats that on the IO dispatcher, stores the result and hands the formatted text to callback.
 */
package app.ui.screen

import kotlinx.coroutines.Dispatchers
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import cardinput.CardTextFormatter
import kotlinx.coroutines.withContext
import favorites.ProjectionFunction

class CardNumberUpdater(
    private val text: String,
    private val callback: (String) -> Unit,
    private val state: MutableState<TextFieldValue>,
) {
    suspend operator fun invoke() {
        val newCard = state.value.copy(text = text)
        state.value = withContext(Dispatchers.IO, CardTextFormatter(newCard, state.value, ' ', ProjectionFunction(23)))
        callback(state.value.text)
    }
}
