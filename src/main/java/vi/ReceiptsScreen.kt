package vi

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import info.zalvirex.btv.R
import kotlinx.coroutines.launch
import model.ItemsData
import model.ReceiptItem
import model.ReceiptsEmpty
import model.ReceiptsLoading
import theme.AppTheme
import theme.ThemeAccessors

/**
 * The receipts: a list (a tap opens the receipt's page), the empty text, or a progress while
 * loading. Source form of app.melvirel.UiUtils.renderReceiptsContent.
 */
@Composable
fun ReceiptsScreen(viewModel: ReceiptsViewModel) {
    val state by viewModel.state.collectAsState()
    val scope = rememberCoroutineScope()
    AppTheme.ProvideTheme(null, null, null, null) {
        Box(Modifier.fillMaxSize().background(ThemeAccessors.colors.primaryBackground)) {
            when (val value = state) {
                is ItemsData -> LazyColumn(
                    Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    items(value.items.filterIsInstance<ReceiptItem>(), key = { it.id }) { item ->
                        ReceiptRow(item) { scope.launch { PurchaseCollector(viewModel, item)(this) } }
                    }
                }
                ReceiptsEmpty -> Text(
                    stringResource(R.string.receipts_empty),
                    Modifier.align(Alignment.Center).padding(horizontal = 32.dp),
                    color = ThemeAccessors.colors.accent,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    style = ThemeAccessors.typography.body,
                )
                ReceiptsLoading -> CircularProgressIndicator()
                else -> {}
            }
        }
    }
}

/** One receipt: its date, what was bought and the price. */
@Composable
private fun ReceiptRow(item: ReceiptItem, onClick: () -> Unit) {
    Column(
        Modifier.fillMaxWidth()
            .background(ThemeAccessors.colors.secondaryBackground, ThemeAccessors.shapes.main)
            .clickable(onClick = onClick)
            .padding(16.dp),
    ) {
        Text(item.date, color = ThemeAccessors.colors.secondaryText, fontSize = 13.sp)
        Text(item.description, Modifier.padding(vertical = 4.dp), color = ThemeAccessors.colors.primaryText, style = ThemeAccessors.typography.body)
        Text(item.price, color = ThemeAccessors.colors.primaryText, fontSize = 16.sp)
    }
}
