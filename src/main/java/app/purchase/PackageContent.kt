package app.purchase

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.buttons.PrimaryButton
import app.packages4.BuyPackageButtonItem
import app.packages4.PackageDetailsState
import kotlinx.coroutines.launch
import theme.AppTheme
import theme.ThemeAccessors

/** The package page: the package's name, its buy button (price text) and description lines. */
@Composable
fun PackageContent(fragment: PackageFragment) {
    val viewModel = fragment.presenter
    val state by viewModel.packageState.collectAsState()
    val scope = rememberCoroutineScope()
    val data = state as? PackageDetailsState
    PackagePage(data?.packageInfo?.name, data?.buyPackageButtonItem, data?.descriptionItems.orEmpty().map { AnnotatedString(it.toString()) }) {
        scope.launch { viewModel.subscribeClickChannel.emit(data!!.packageInfo) }
    }
}

/** The body of the package page and of the promo package page; nothing shows until the page has loaded. */
@Composable
fun PackagePage(name: String?, button: BuyPackageButtonItem?, lines: List<AnnotatedString>, onBuy: () -> Unit) {
    AppTheme.ProvideTheme(null, null, null, null) {
        Column(
            Modifier.fillMaxSize().background(ThemeAccessors.colors.primaryBackground).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            if (name == null || button == null) return@Column
            Text(name, color = ThemeAccessors.colors.primaryText)
            if (button.isVisibleButton) {
                PrimaryButton(Modifier.fillMaxWidth(), button.text, button.isEnabled, false, onBuy)
            }
            button.status?.takeIf { it.isNotBlank() }?.let { Text(it, color = ThemeAccessors.colors.primaryText) }
            lines.forEach { Text(it, color = ThemeAccessors.colors.primaryText) }
        }
    }
}
