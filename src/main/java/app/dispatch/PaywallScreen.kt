package app.dispatch

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.PackageMetadata
import app.ui.support.UiHelper
import info.zalvirex.btv.R
import theme.AppTheme
import theme.ThemeAccessors

/** The package selector: one row a package (title, offer, its buy button), and the "has account" link. */
@Composable
fun PaywallScreen(state: List<PackageMetadata>, onAction: (PayWallAction) -> Unit) {
    AppTheme.ProvideTheme(null, null, null, null) {
        Column(Modifier.fillMaxSize().background(ThemeAccessors.colors.primaryBackground).padding(24.dp)) {
            Text(stringResource(R.string.select_what_you_like), color = ThemeAccessors.colors.primaryText)
            LazyColumn(Modifier.weight(1f)) {
                items(state) { pkg ->
                    Column(Modifier.padding(top = 16.dp)) {
                        Text(pkg.title, color = ThemeAccessors.colors.primaryText)
                        Text(pkg.offer, color = ThemeAccessors.colors.primarySecondText)
                        UiHelper.DownloadControlButton(Modifier.fillMaxWidth().padding(top = 8.dp), pkg.releaseInfo.paymentText.ifBlank { pkg.shortOffer }) {
                            onAction(PayWallAction.SelectAction(pkg))
                        }
                    }
                }
            }
            TextButton(onClick = { onAction(PayWallAction.ProfileAction) }, Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.has_account), color = ThemeAccessors.colors.primaryUrlText)
            }
        }
    }
}
