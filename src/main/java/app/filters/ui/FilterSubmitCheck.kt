/*
 * Formats the filter text on Dispatchers.Default, stores the result as the new previous value,
 * reports it, and decides whether submitting is allowed. The write-back means the next call passes
 * this result to applyInputFormat as the old text.
 */
package app.filters.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.format.applyInputFormat
import app.input.InputFormat
import app.ui.state.ValueHolder
import app.ui.common2.AppHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FilterSubmitCheck(
    isGroup: TextFieldValue,
    selected: ValueHolder<InputFormat?>,
    onFilterTextChanged: (String) -> Unit,
    onSubmitEnabledChanged: (Boolean) -> Unit,
    previousText: MutableState<TextFieldValue>,
) {
    val oldText = previousText.value
    val result = withContext(Dispatchers.Default) { applyInputFormat(isGroup, oldText, selected) }
    previousText.value = result
    val text = previousText.value.text
    onFilterTextChanged(text)
    // The text is read again after the callback, so the check sees previousText as it stands once
    // onFilterTextChanged has run.
    val text2 = previousText.value.text
    // With a format the text must reach its minimum length; without one it needs more than 6 characters.
    if ((selected.value?.pattern ?: "").isNotBlank() &&
        AppHelpers.normalize(text2).length >= (selected.value?.minLength ?: 0)
    ) {
        onSubmitEnabledChanged(true)
        return
    }
    // For example, with no format or a blank pattern, normalized text of 7 characters enables
    // submit and 6 disables it; a non-blank pattern that failed the check above ends here as
    // false.
    val result2 =
        (selected.value?.pattern ?: "").isBlank() &&
            AppHelpers.normalize(text2).length > 6
    onSubmitEnabledChanged(result2)
}
