/*
 * Draws one entry of a lazy list, choosing its look from tabType, which is fixed at construction.
 * invoke casts items[index] to the kind that tabType expects and puts a 6dp width spacer before
 * every entry except the first. It also wraps the click in an ItemClickHandler callback,
 * remembered against scope, viewModel and the item, so recomposition reuses it until one of them
 * changes. Each kind hands ItemClickHandler its own fourth number: season 3, genre 0, QuadeVex 1,
 * actor 2.
 */
package favorites

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.episode.QuadeVex
import app.episodes.ui.ActorItem
import app.episodes.ui.GenreItem
import app.episodes.ui.SeasonItem
import app.ui.common.showImageCard
import app.ui.helpers2.DialogButton
import app.ui.util3.TeaserPoster
import info.zalvirex.btv.R
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/**
 * Items are untyped, so each must match tabType: 0 SeasonItem, 1 GenreItem, 2 QuadeVex, any other
 * ActorItem. A mismatch throws ClassCastException.
 */
class SeasonListItemRenderer(
    private val items: List<*>,
    private val scope: CoroutineScope,
    private val viewModel: ContentViewModel,
    private val tabType: Int
) {
    // tabType selects which kind of list entry is drawn for the given index
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        when (tabType) {
            0 -> {
                val season = items[index] as SeasonItem
                // Index 0 gets no spacer, so gaps fall only between entries: three seasons yield
                // two 6dp gaps, and the first season sits flush at the start.
                if (index > 0) {
                    Spacer(Modifier.width(6.dp))
                }
                // The season string resource supplies the pattern and season.season.number fills
                // it. Digits follow the device's default locale, and a pattern whose placeholder
                // does not fit the number throws at runtime.
                val text = String.format(
                    Locale.getDefault(),
                    LocalContext.current.getString(R.string.season),
                    season.season.number
                )
                // Without remember, each recomposition would build a fresh callback; keying on
                // season also gives every list entry its own handler.
                val onClick: () -> Unit = remember(scope, viewModel, season) {
                    ItemClickHandler(scope, viewModel, season, 3)
                }
                DialogButton(null, text, onClick, season.isSelected)
            }

            1 -> {
                val genre = items[index] as GenreItem
                if (index > 0) {
                    Spacer(Modifier.width(6.dp))
                }
                val onClick: () -> Unit = remember(scope, viewModel, genre) {
                    ItemClickHandler(scope, viewModel, genre, 0)
                }
                // This is a pill chip. clip comes before clickable so the press ripple stays
                // inside the 50dp rounded corners, and border and background reuse the same shape.
                // padding comes last so it insets only the text, and height is fixed at 34dp while
                // width follows the text.
                Box(
                    modifier = Modifier
                        .height(34.dp)
                        .wrapContentWidth()
                        .clip(RoundedCornerShape(50.dp))
                        .clickable(onClick = onClick)
                        .border(1.dp, colorResource(R.color.newGrey), RoundedCornerShape(50.dp))
                        .background(colorResource(R.color.transparent), RoundedCornerShape(50.dp))
                        .padding(horizontal = 16.dp)
                ) {
                    Text(
                        text = genre.name.replaceFirstChar { it.uppercase() },
                        modifier = Modifier.align(Alignment.Center),
                        color = colorResource(R.color.newLightGrey),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }

            2 -> {
                val quadeVex = items[index] as QuadeVex
                if (index > 0) {
                    Spacer(Modifier.width(6.dp))
                }
                val onClick: () -> Unit = remember(scope, viewModel, quadeVex) {
                    ItemClickHandler(scope, viewModel, quadeVex, 1)
                }
                TeaserPoster(
                    title = quadeVex.title,
                    image = quadeVex.image,
                    description = quadeVex.description,
                    enabled = true,
                    onClick = onClick
                )
            }

            else -> {
                // Any tabType other than 0, 1 or 2, negatives included, ends up here and expects
                // an ActorItem.
                val actor = items[index] as ActorItem
                if (index > 0) {
                    Spacer(Modifier.width(6.dp))
                }
                val onClick: () -> Unit = remember(scope, viewModel, actor) {
                    ItemClickHandler(scope, viewModel, actor, 2)
                }
                showImageCard(null, actor.name, actor.image, actor.description, true, onClick)
            }
        }
    }
}
