package app.text.filter

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import java.util.Locale

class AlphanumericWatcher(@JvmField val maxLength: Int) : TextWatcher {
    // Set while the text is rewritten, so the change made here is not handled again.
    @JvmField var isEditing = false

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (isEditing) {
            return
        }
        isEditing = true

        val cursorPosition = Selection.getSelectionEnd(s)
        val length = s.length

        val text = s.toString()
        // Keeps only ASCII letters and digits; Locale.ROOT makes uppercasing independent of the
        // device language.
        val filteredText = "[^A-Za-z0-9]".toRegex().replace(text, "").uppercase(Locale.ROOT)

        s.clear()
        s.append(filteredText.take(maxLength))

        // Each character dropped before the cursor moves it back one, e.g. "AB-" with cursor 3 becomes "AB"
        // with cursor 2.
        Selection.setSelection(s, (if (filteredText.length == length) cursorPosition
            else "[^A-Za-z0-9]".toRegex().replace(text.take(cursorPosition), "").length)
            .coerceAtMost(s.length))

        isEditing = false
    }
}
