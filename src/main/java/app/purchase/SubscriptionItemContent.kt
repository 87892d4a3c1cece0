/*
 * Draws one lazy-list row by index and picks the card by mode. Modes 0 and 1 both draw a
 * PosterCard from a PosterItem and differ only in the number passed to ItemClickAction. Any other
 * mode draws a TitleChip from a TitleItem with ClickAction and 19.
 */
package app.purchase

import actions.ClickAction
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cards.PosterCard
import chips.TitleChip
import items.TitleItem
import kotlinx.coroutines.CoroutineScope
import posters.PosterItem

internal class SubscriptionItemContent(
    private val items: List<*>,
    private val scope: CoroutineScope,
    private val viewModel: SubscriptionViewModel,
    private val mode: Int) {

    /**
     * The index must be inside items, and the element there must match the type the mode expects,
     * or the cast throws.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        when (mode) {
            0 -> {
                val item = items[index] as PosterItem
                // Keying remember on scope, view model and item keeps one click action per item
                // across recompositions and makes a new one when any key changes.
                PosterCard(
                    title = item.title,
                    bullet3 = item.bullet,
                    bullet = item.yearBullet,
                    onClick = remember(scope, viewModel, item) { ItemClickAction(scope, viewModel, item, 0) }
                )
            }
            1 -> {
                val item = items[index] as PosterItem
                PosterCard(
                    title = item.title,
                    bullet3 = item.bullet,
                    bullet = item.yearBullet,
                    onClick = remember(scope, viewModel, item) { ItemClickAction(scope, viewModel, item, 1) }
                )
            }
            else -> {
                // Every mode other than 0 and 1, negatives included, lands here.
                val item = items[index] as TitleItem
                TitleChip(
                    null,
                    title = item.title,
                    onClick = remember(scope, viewModel, item) { ClickAction(scope, viewModel, item, 19) }
                )
            }
        }
    }

}
