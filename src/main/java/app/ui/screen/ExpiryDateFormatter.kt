/*
 * Formats an expiry-date value with '/' as the separator on the IO dispatcher, stores it, and
 * reports its digits split into two-character parts.
 */
package app.ui.screen

import kotlinx.coroutines.Dispatchers
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.util.keepDigitsOnly
import cardinput.CardTextFormatter
import kotlinx.coroutines.withContext
import favorites.ProjectionFunction

class ExpiryDateFormatter(
    private val card: TextFieldValue,
    private val callback: (String, String) -> Unit,
    private val state: MutableState<TextFieldValue>,
) {
    suspend operator fun invoke() {
        state.value = withContext(Dispatchers.IO, CardTextFormatter(card, state.value, '/', ProjectionFunction(25)))
        // For example, digits "1225" give "12" and "25", while "1" gives "1" and ""; any missing
        // part becomes empty.
        val chunked = state.value.text.keepDigitsOnly().chunked(2)
        callback(chunked.getOrNull(0).orEmpty(), chunked.getOrNull(1).orEmpty())
    }
}
