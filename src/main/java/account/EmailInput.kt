package account

import android.util.Patterns
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

/** The account screen's email field: starts from [email], reports each edit and whether it is a valid address. */
@Composable
fun EmailInput(
    modifier: Modifier,
    email: String,
    enabled: Boolean,
    onEmailChange: (String) -> Unit,
    onValidChange: (Boolean) -> Unit,
    onDone: () -> Unit,
) {
    var text by remember { mutableStateOf(email) }
    TextField(
        value = text,
        onValueChange = {
            text = it
            onEmailChange(it)
            onValidChange(Patterns.EMAIL_ADDRESS.matcher(it).matches())
        },
        modifier = modifier,
        enabled = enabled,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { onDone() }),
    )
}
