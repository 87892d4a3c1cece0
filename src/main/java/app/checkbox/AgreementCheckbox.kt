package app.checkbox

import androidx.compose.material.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A checkbox of a sign-in form. */
@Composable
fun AgreementCheckbox(modifier: Modifier, checked: Boolean, enabled: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Checkbox(checked, onCheckedChange, modifier, enabled)
}
