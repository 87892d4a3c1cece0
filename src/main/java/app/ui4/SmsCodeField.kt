package app.ui4

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

/**
 * The SMS code as typed (digits only); it reports the text and whether the code is whole: the
 * four digits the backend sends. The keyboard's done runs [onDone].
 */
@Composable
fun SmsCodeField(modifier: Modifier, enabled: Boolean, onValueChange: (String) -> Unit, onCompleteChange: (Boolean) -> Unit, onDone: () -> Unit) {
    var text by remember { mutableStateOf("") }
    OutlinedTextField(
        text,
        {
            text = it.filter(Char::isDigit).take(4)
            onValueChange(text)
            onCompleteChange(text.length == 4)
        },
        modifier,
        enabled,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { onDone() }),
        singleLine = true,
    )
}
