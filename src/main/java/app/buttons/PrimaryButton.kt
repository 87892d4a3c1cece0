package app.buttons

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.support.UiHelper

/** The app's filled button (UiHelper's); while [isLoading] a spinner stands in its place. */
@Composable
fun PrimaryButton(modifier: Modifier, text: String, enabled: Boolean, isLoading: Boolean, onClick: () -> Unit) {
    if (isLoading) CircularProgressIndicator(Modifier.size(32.dp)) else UiHelper.DownloadControlButton(modifier, text) { if (enabled) onClick() }
}
