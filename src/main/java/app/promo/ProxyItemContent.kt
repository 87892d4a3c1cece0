/*
 * Draws one lazy-list row by index. Types 0 and 1 cast the item to PosterItem and show a
 * TeaserPoster, and any other type casts it to DescriptionItem and shows a DescriptionTag.
 */
package app.promo

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.episode.PosterItem
import app.model.DescriptionItem
import app.ui.description.DescriptionTag
import app.ui.poster.TeaserPoster

class ProxyItemContent(
    private val itemType: Int,
    private val items: List<Any?>,
) {

    @Composable
    fun Content(index: Int) {
        when (itemType) {
            0, 1 -> {
                val item = items[index] as PosterItem
                // Rows after the first get a 6 dp spacer ahead of them, so index 0 sits flush at
                // the top.
                if (index > 0) {
                    Spacer(Modifier.padding(6.dp))
                }
                TeaserPoster(
                    title = item.title,
                    image = item.image,
                    isAd = item.isAd,
                    onClick = null,
                )
            }
            else -> {
                // A list whose items aren't DescriptionItem throws ClassCastException here.
                val item = items[index] as DescriptionItem
                if (index > 0) {
                    Spacer(Modifier.padding(6.dp))
                }
                DescriptionTag(null, item.text, null)
            }
        }
    }
}
