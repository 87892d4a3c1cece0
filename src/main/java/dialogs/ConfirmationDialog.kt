package dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** A yes/no dialog; either answer (or dismissing it) hides it through [show] before its callback. */
@Composable
fun ConfirmationDialog(show: MutableState<Boolean>, text: String, confirmText: String, dismissText: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = { show.value = false; onDismiss() },
        text = { Text(text) },
        confirmButton = { TextButton({ show.value = false; onConfirm() }) { Text(confirmText) } },
        dismissButton = { TextButton({ show.value = false; onDismiss() }) { Text(dismissText) } },
    )
}
