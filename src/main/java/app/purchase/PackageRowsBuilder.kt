/*
 * Adds one section of a lazy list built from a PackageDetailsState, chosen by kind: 0 for new
 * content, 1 for EK items, and any other value for TV items. Each section emits its items keyed by
 * a ResultMapper with a section-specific argument and renders each through SubscriptionItemContent
 * with a matching section index. When the section's flag is set, a trailing all-items row follows,
 * keyed -1, -2 or -3 so it cannot collide with the other sections' trailing rows.
 */
package app.purchase

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.packages4.PackageDetailsState
import app.flow2.ResultMapper
import kotlinx.coroutines.CoroutineScope

class PackageRowsBuilder(
    private val state: PackageDetailsState,
    private val scope: CoroutineScope,
    private val viewModel: PackageViewModel,
    private val kind: Int
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        when (kind) {
            0 -> {
                val newContentListItems = state.newContentListItems
                lazyListScope.items(
                    items = newContentListItems,
                    key = ResultMapper(12)
                ) { item ->
                    SubscriptionItemContent(item, scope, viewModel, 0)
                }
                if (state.hasNewContentListAllButton) {
                    lazyListScope.item(key = -1) {
                        // New content ends with OpenCollectionRow, which receives the whole state,
                        // whereas the EK and TV sections use ProviderLambda with indices 0 and 1.
                        OpenCollectionRow(scope, viewModel, state)
                    }
                }
            }

            1 -> {
                val ekListItems = state.ekListItems
                lazyListScope.items(
                    items = ekListItems,
                    key = ResultMapper(13)
                ) { item ->
                    SubscriptionItemContent(item, scope, viewModel, 1)
                }
                if (state.hasEkListAllButton) {
                    lazyListScope.item(key = -2) {
                        ProviderLambda(scope, viewModel, 0)
                    }
                }
            }

            else -> {
                val tvListItems = state.tvListItems
                lazyListScope.items(
                    items = tvListItems,
                    key = ResultMapper(14)
                ) { item ->
                    SubscriptionItemContent(item, scope, viewModel, 2)
                }
                if (state.hasTvListAllButton) {
                    lazyListScope.item(key = -3) {
                        ProviderLambda(scope, viewModel, 1)
                    }
                }
            }
        }
    }
}
