/*
 * Renders one package row of a lazy list as a purchase card. It reads the item at index i from a
 * fixed list and passes a click handler built from the scope, view model, item and variant.
 */
package app.packages2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.packages3.PackageItem
import app.purchases.PurchaseCard
import kotlinx.coroutines.CoroutineScope

internal class PackageItemContent(
    private val items: List<PackageItem>,
    private val onOpen: CoroutineScope,
    private val viewModel: PackageViewModel,
    private val variant: Int,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        // The index must lie within items; an index outside it throws.
        val item = items[i]
        PurchaseCard(
            modifier = Modifier.padding(horizontal = 12.dp),
            title = item.title,
            posterUrl = item.posterUrl,
            description = item.description,
            buyText = item.payText,
            purchaseState = item.purchaseStatus,
            onClick = remember(onOpen, viewModel, item) {
                PackageItemClick(onOpen, viewModel, item, variant)
            },
        )
    }
}
