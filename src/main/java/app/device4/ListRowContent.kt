/*
 * Renders one row of a lazy list, with an integer kind that picks both the item type to read from
 * a shared list and the layout to draw. The two constructor callbacks are untyped and are cast to
 * a navigator, router, view model or plain lambda depending on that kind. Kinds 0 through 7 map to
 * fixed item types, and any other value falls to the tag card. Each click forwards the item, plus
 * the navigator or router, to its view model, or invokes the given lambdas.
 */
package app.device4

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.channel.ChannelViewModel as ChannelScheduleViewModel
import app.city.CityViewModel
import app.melvirel.CitySearchViewModel
import app.episode.QuadeVex
import app.episode.EpisodeItem
import app.episodes.EpisodesViewModel
import app.episodeui.EpisodeCard
import app.menu.MenuItem
import app.model.City
import app.model.LoadMarkersContinuation
import app.model.LoadRelatedContinuation
import app.model.PromoCode
import app.navigation.Navigator
import app.promocodes.PromoCodeRow
import app.promocodes.PromoCodesViewModel
import app.router.AppRouter
import action.TvScheduleItem
import app.scheduleui.ScheduleRow
import app.model.Tag
import app.tagscreen.TagsViewModel
import app.teaser.TeaserPoster
import info.zalvirex.btv.R
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.ThemeAccessors

/**
 * Content of one lazy list row; [kind] selects the layout and how
 * [firstCallback] and [secondCallback] are interpreted.
 */
class ListRowContent(
    private val kind: Int,
    private val items: List<Any>,
    private val firstCallback: Any,
    private val secondCallback: Any,
) {
    /**
     * Called once per visible index by the lazy list, so index must be within items; an
     * out-of-range index or a mismatched element or callback type throws at composition time.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Every branch runs inside with(scope) so the LazyItemScope is the receiver while the
        // row's composables are emitted.
        when (kind) {
        0 -> with(scope) {
            val item = items[index] as QuadeVex
            // Spacing goes before every item except the first, so gaps appear only between rows;
            // three teasers give two 6.dp gaps, 12.dp in total.
            if (index > 0) Spacer(Modifier.height(6.dp))
            val navigator = firstCallback as Navigator
            // The second callback must be the view model that owns teaser clicks; the click passes
            // both the navigator and the tapped item.
            val viewModel = secondCallback as ChannelViewModel
            TeaserPoster(
                posterUrl = item.posterUrl,
                stickerUrl = item.stickerUrl,
                rating = item.rating,
                onClick = { viewModel.onTeaserClick(navigator, item) },
            )
        }

        1 -> with(scope) {
            val entry = items[index] as LoadMarkersContinuation
            // Same leading-gap rule as kind 0, with 10.dp instead, and the minimum height of 48.dp
            // lets a short title still yield a full-height menu row.
            if (index > 0) Spacer(Modifier.height(10.dp))
            val router = firstCallback as AppRouter
            val viewModel = secondCallback as EpisodesViewModel
            MenuItem(
                modifier = Modifier.defaultMinSize(minHeight = 48.dp),
                title = entry.title,
                contentColor = LocalAppColors.current.primaryText,
                containerColor = Color.LightGray,
                onClick = { viewModel.onMenuItemClick(router, entry) },
            )
        }

        2 -> with(scope) {
            val episode = items[index] as EpisodeItem
            // Casting to a generic function type checks only that the value is a two-argument
            // function, so argument types that do not match fail later, when the lambda is called.
            val onEpisodeClick = firstCallback as (Any?, Any?) -> Unit
            // The dismiss lambda runs after the episode handler inside the same click, so the
            // episode handler sees the list before it is dismissed.
            val onDismiss = secondCallback as () -> Unit
            EpisodeCard(
                episode = episode,
                onClick = { first, second ->
                    onEpisodeClick(first, second)
                    onDismiss()
                },
            )
            // Here the gap follows every card, including the last, so three cards add 30.dp of
            // spacing.
            Spacer(Modifier.height(10.dp))
        }

        3 -> with(scope) {
            val item = items[index] as QuadeVex
            // Same order as kind 2: the item handler runs first, then dismiss, and a 10.dp gap
            // follows each poster.
            val onItemClick = firstCallback as (QuadeVex) -> Unit
            val onDismiss = secondCallback as () -> Unit
            TeaserPoster(
                posterUrl = item.posterUrl,
                stickerUrl = item.stickerUrl,
                rating = item.rating,
                onClick = {
                    onItemClick(item)
                    onDismiss()
                },
            )
            Spacer(Modifier.height(10.dp))
        }

        4 -> with(scope) {
            val city = items[index] as City
            val navigator = firstCallback as Navigator
            val viewModel = secondCallback as CityViewModel
            // The whole Box is clickable, and the Text inside fills the width, so a tap anywhere
            // across the row selects the city.
            Box(
                modifier = Modifier.clickable { viewModel.onCityClick(navigator, city) },
            ) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp, 14.dp, 16.dp, 14.dp),
                    text = city.name,
                    style = LocalAppTypography.current.body,
                    color = LocalAppColors.current.onBackground,
                )
            }
        }

        5 -> with(scope) {
            val item = items[index] as LoadRelatedContinuation
            val navigator = firstCallback as Navigator
            // Same layout and padding as kind 4, but the row shows an item title and passes that
            // item, not a City, to the search view model's handler.
            val viewModel = secondCallback as CitySearchViewModel
            Box(
                modifier = Modifier.clickable { viewModel.onCityClick(navigator, item) },
            ) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp, 14.dp, 16.dp, 14.dp),
                    text = item.title,
                    style = LocalAppTypography.current.body,
                    color = LocalAppColors.current.onBackground,
                )
            }
        }

        6 -> with(scope) {
            val item = items[index] as TvScheduleItem
            val navigator = firstCallback as Navigator
            // The alias points at the schedule view model, which receives both short and long
            // presses together with the navigator.
            val viewModel = secondCallback as ChannelScheduleViewModel
            ScheduleRow(
                title = item.title,
                startTime = item.startTime,
                endTime = item.endTime,
                canPlay = item.canPlay,
                isCurrent = item.isCurrent,
                canRemind = item.canRemind,
                onClick = { viewModel.onProgramClick(navigator, item) },
                onLongClick = { viewModel.onProgramLongClick(navigator, item) },
            )
        }

        7 -> with(scope) {
            val promo = items[index] as PromoCode
            val navigator = firstCallback as Navigator
            val viewModel = secondCallback as PromoCodesViewModel
            // The trailing lambda is the row's click handler; it captures the promo code for this
            // index.
            PromoCodeRow(promo) { viewModel.onPromoCodeClick(navigator, promo) }
        }

        else -> with(scope) {
            // Reached for any kind outside 0 to 7, including negatives, and requires items to be
            // an ArrayList, because the cast throws for other List types.
            val tag = (items as ArrayList<*>)[index] as Tag
            val navigator = firstCallback as Navigator
            val viewModel = secondCallback as TagsViewModel
            // The clip comes before clickable, so the press feedback stays inside the card shape,
            // and the padding after clickable keeps the padded edge clickable too.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ThemeAccessors.colors.surface, ThemeAccessors.shapes.card)
                    .clip(ThemeAccessors.shapes.card)
                    .clickable { viewModel.onTagClick(navigator, tag) }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            ) {
                // Weight 1f gives the name all width the id does not need, pushing the id to the
                // trailing edge with a 16.dp gap.
                Row {
                    Text(
                        modifier = Modifier.weight(1f),
                        text = tag.name,
                        style = ThemeAccessors.typography.body,
                        color = ThemeAccessors.colors.onBackground,
                    )
                    Text(
                        modifier = Modifier.padding(start = 16.dp),
                        text = tag.id,
                        style = ThemeAccessors.typography.body,
                        color = ThemeAccessors.colors.onBackground,
                    )
                }
                // The description sits on its own line below the name and id, aligned to the
                // column's start edge.
                Text(
                    modifier = Modifier.align(Alignment.Start),
                    text = tag.description,
                    style = ThemeAccessors.typography.body,
                    color = ThemeAccessors.colors.onBackground,
                )
            }
        }
        }
    }

}
