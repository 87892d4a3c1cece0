package app.subscription

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.ComposeButtons
import app.ui.common2.AppHelpers
import info.zalvirex.btv.R
import theme.ThemeAccessors

/** The survey's first and trial-final step: title, text and footer, then keep (cancel) or go on unsubscribing. */
@Composable
fun UnsubscribeDialog(modifier: Modifier, title: String, text: String, footer: String, onCancelClick: () -> Unit, onUnsubscribeClick: () -> Unit) {
    Column(modifier = modifier.padding(24.dp)) {
        Text(title, Modifier.fillMaxWidth(), ThemeAccessors.colors.primaryText, 26.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        Text(text, Modifier.padding(vertical = 18.dp), ThemeAccessors.colors.primaryText, 18.sp)
        Text(footer, Modifier.weight(1f), ThemeAccessors.colors.primaryText, 14.sp)
        ComposeButtons.TextButton(Modifier.fillMaxWidth(), stringResource(R.string.cancel_subscription_continue), onClick = onUnsubscribeClick)
        AppHelpers.SecondaryButton(Modifier.fillMaxWidth().padding(top = 8.dp), stringResource(R.string.brake_cancel_subscription), onCancelClick)
    }
}
