/*
 * Same flow as ExpiryDateFormatter: it formats with '/' on the IO dispatcher, stores the result,
 * then splits its digits into two-character parts for callback.
 */
package app.ui.screen

import kotlinx.coroutines.Dispatchers
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.util.keepDigitsOnly
import cardinput.CardTextFormatter
import kotlinx.coroutines.withContext
import favorites.ProjectionFunction

class ExpiryDateUpdater(
    private val card: TextFieldValue,
    private val callback: (String, String) -> Unit,
    private val state: MutableState<TextFieldValue>,
) {
    suspend operator fun invoke() {
        state.value = withContext(Dispatchers.IO, CardTextFormatter(card, state.value, '/', ProjectionFunction(25)))
        val chunked = state.value.text.keepDigitsOnly().chunked(2)
        // Digits "0" give "0" and ""; for digits "123456", the third part "56" is not passed on.
        callback(chunked.getOrNull(0).orEmpty(), chunked.getOrNull(1).orEmpty())
    }
}
