/*
 * Answers each LazyListItemProvider query by delegating it. Indices and keys come from keyIndexer,
 * and keys fall back to itemProvider. Counts and content types come from itemProvider. Item
 * renders each row through LazyItemHost with itemsOwner's modifier.
 */
package app.compose.lambdas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import app.ui.util.LazyItemHost
import items.LazyListItemProvider
import keys.KeyIndexMap
import ui.layout.ItemContentLambda

@Immutable
class ItemProviderImpl(
    val itemsOwner: ItemsSource,
    val itemProvider: ItemsState,
    val keyIndexer: KeyIndexMap,
): LazyListItemProvider
{
    override fun getIndex(key: Any): Int {
        return keyIndexer.getIndex(key)
    }

    override fun getItemCount(): Int {
        // The count is the size of what getIntervals() returns, so it follows itemProvider alone.
        var itemCount = itemProvider.getIntervals()
        return itemCount.size
    }

    override fun getKey(index: Int): Any?{
        // Falls back to the provider's key when the index map has none
        return keyIndexer.getKey(index) ?: itemProvider.getKey(index)
    }

    override fun getContentType(index: Int): Any? {
        return itemProvider.getContentType(index)
    }
    @Composable
    override fun Item(index: Int, key: Any?) {
        LazyItemHost.Item(key, index, itemsOwner.modifier,  ItemContentLambda(index, 2, this))
    }
    // Equality and hashCode both depend only on itemProvider, so two instances that share it are
    // equal even if their keyIndexer or itemsOwner differ.
    override fun equals(other: Any?): Boolean
    {
        if(this === other) return true
        if(other !is ItemProviderImpl) return false
        return itemProvider == other.itemProvider
    }
    override fun hashCode(): Int = itemProvider.hashCode()
}
