package app.melvirel

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import info.zalvirex.btv.R

/** The search field of the pickers: [hint] while empty; the close icon empties it and calls [onClear]. */
@Composable
fun ValidatedTextField(text: String?, hint: String, onValueChange: (String) -> Unit, onClear: () -> Unit) {
    var value by remember { mutableStateOf(text ?: "") }
    TextField(
        value = value,
        onValueChange = { value = it; onValueChange(it) },
        modifier = Modifier.fillMaxWidth(),
        placeholder = { Text(hint) },
        singleLine = true,
        trailingIcon = {
            if (value.isNotEmpty()) IconButton(onClick = { value = ""; onClear() }) {
                Icon(painterResource(R.drawable.ic_baseline_close_42), null)
            }
        },
    )
}
