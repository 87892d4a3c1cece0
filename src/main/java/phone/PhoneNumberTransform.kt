/*
 * Builds the TextFieldValue to show after an edit by keeping only digits, formatting them with
 * PhoneFormatter2 and placing a collapsed cursor; the branch depends on whether the texts differ
 * and newValue's cursor is past oldValue's.
 */
package phone

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import formatting.PhoneFormatter2

/**
 * Возвращает буфер, подходящий для записи номера телефона
 */
class PhoneNumberTransform(
    private val oldValue: TextFieldValue,
    private val newValue: TextFieldValue,
    private val phoneFormatter: PhoneFormatter2
) {

    operator fun invoke(): TextFieldValue {

        var selection = oldValue.selection.start
        val oldCursor = newValue.selection.start

        // selection < oldCursor keeps newValue.text[selection] in range; e.g. cursors 3 and 4 with
        // changed text take this branch, equal texts or a cursor moving back take the else.
        val formatted = if (oldValue.text != newValue.text && selection < oldCursor) {
            if (newValue.text[selection] != ' ') {
                phoneFormatter.format(oldValue.text.replace(Regex("\\D"), ""))
            } else {
                // Введён пробел: убираем символ перед курсором и переформатируем
                selection--
                val trimmed = newValue.text.removeRange(oldCursor - 2, oldCursor - 1)
                phoneFormatter.format(trimmed.replace(Regex("\\D"), ""))
            }
        } else {
            var f = phoneFormatter.format(oldValue.text.replace(Regex("\\D"), ""))
            // A space at the cursor moves it one past; the length check avoids indexing beyond the
            // end.
            if (f.length > selection && f[selection] == ' ') {
                selection++
            }
            f
        }

        return oldValue.copy(text = formatted, selection = TextRange(selection, selection))
    }

}
