package app.packages2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTheme
import theme.ThemeAccessors

/** The package list: the multiple packages under their title, then the single ones under theirs. */
@Composable
internal fun PackageScreen(viewM: PackageViewModel) {
    val state by viewM.items.collectAsState()
    val multiple = state.multiple
    val single = state.single
    val scope = rememberCoroutineScope()
    AppTheme.ProvideTheme(null, null, null, null) {
        LazyColumn(
            Modifier.fillMaxSize().background(ThemeAccessors.colors.primaryBackground),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            if (multiple.isNotEmpty()) {
                item { PackageCountLabel.MULTIPLE(this) }
                items(multiple.size) { PackageItemContent(multiple, scope, viewM, 0)(this, it) }
            }
            if (single.isNotEmpty()) {
                item { PackageCountLabel.SINGLE(this) }
                items(single.size) { PackageItemContent(single, scope, viewM, 1)(this, it) }
            }
        }
    }
}
