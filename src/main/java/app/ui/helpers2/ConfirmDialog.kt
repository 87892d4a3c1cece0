package app.ui.helpers2

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import theme.CompositionLocals

/**
 * A confirmation dialog: optional title and text, a confirm button and an optional dismiss button;
 * each button closes [openDialog] and runs its click. Source form of the compiled-form
 * `AppUtils.ConfirmDialog`, with its parameters and defaults.
 */
@Composable
fun ConfirmDialog(
    openDialog: MutableState<Boolean> = remember { mutableStateOf(false) },
    title: String? = null,
    text: String?,
    confirmText: String,
    dismissText: String? = null,
    onConfirmClick: () -> Unit,
    onDismissClick: (() -> Unit)? = null,
    onDismissRequest: (() -> Unit)? = null,
) {
    AlertDialog(
        onDismissRequest = {
            openDialog.value = false
            (onDismissRequest ?: onDismissClick)?.invoke()
        },
        confirmButton = {
            TextButton(onClick = { openDialog.value = false; onConfirmClick() }) { Text(confirmText) }
        },
        modifier = Modifier.fillMaxWidth(),
        dismissButton = dismissText?.let {
            { TextButton(onClick = { openDialog.value = false; onDismissClick?.invoke() }) { Text(it) } }
        },
        title = title?.let { { Text(it) } },
        text = text?.let { { Text(it) } },
        containerColor = CompositionLocals.colorsLocal.current.primaryBackground,
    )
}
