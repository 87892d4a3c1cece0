package app.phoneinput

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
 * The phone number as typed; it reports the text and whether it is a whole number: a country code
 * and ten digits, e.g. "+7 912 345-67-89". The keyboard's done runs [onDone].
 */
@Composable
fun PhoneNumberField(modifier: Modifier, enabled: Boolean, onValueChange: (String) -> Unit, onValidChange: (Boolean) -> Unit, onDone: () -> Unit) {
    var text by remember { mutableStateOf("+7") }
    OutlinedTextField(
        text,
        {
            text = it
            onValueChange(it)
            onValidChange(it.count(Char::isDigit) == 11)
        },
        modifier,
        enabled,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { onDone() }),
        singleLine = true,
    )
}
