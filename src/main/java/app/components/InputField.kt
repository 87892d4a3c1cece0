package app.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A text field with a placeholder; the keyboard's done action calls [onDone]. */
@Composable
fun InputField(
    modifier: Modifier,
    value: String,
    placeholder: String,
    singleLine: Boolean,
    keyboardOptions: KeyboardOptions,
    onValueChange: (String) -> Unit,
    onDone: () -> Unit,
) {
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        placeholder = { Text(placeholder) },
        singleLine = singleLine,
        keyboardOptions = keyboardOptions,
        keyboardActions = KeyboardActions(onDone = { onDone() }),
    )
}
