/*
 * Builds one section of a lazy row of credits for a content item, with index choosing which list
 * of ekContentItem is shown. Each branch adds one item per list entry, pairing a ProxyItemAccessor
 * content type with a renderer that gets the list, the scope and the view model. The last branch
 * also appends a player item after the studios.
 */
package favorites

import androidx.compose.foundation.lazy.LazyListScope
import app.episodes.ui.EkContentData
import app.promo.ProxyItemAccessor
import kotlinx.coroutines.CoroutineScope
import kotlin.Unit

class LazyRowContent(
    private val index: Int,
    private val viewModel: ContentViewModel,
    private val scope: CoroutineScope,
    private val state: EkContentData
) : Function1<LazyListScope, Unit> {
    /**
     * The shorter constructor fixes index at 1, so it always builds the directors section.
     */
    constructor(state: EkContentData, viewModel: ContentViewModel, scope: CoroutineScope) : this(
        1,
        viewModel,
        scope,
        state
    )

    public override fun invoke(p1: LazyListScope) {
        when (index) {
            0 -> {
                val actors = state.ekContentItem.actors
                // With a null key, items are keyed by position; the number passed to
                // ProxyItemAccessor, 3 to 7, differs per list, and an empty list adds no rows.
                p1.items(
                    count = actors.size,
                    key = null,
                    contentType = ProxyItemAccessor(actors, 3),
                    itemContent = SeasonListItemRenderer(actors, scope, viewModel, 0)
                )
            }

            1 -> {
                val directors = state.ekContentItem.directors
                // Directors alone use ComposeItemRenderer, which also receives state.
                p1.items(
                    count = directors.size,
                    key = null,
                    contentType = ProxyItemAccessor(directors, 4),
                    itemContent = ComposeItemRenderer(directors, viewModel, scope, state, 0)
                )
            }

            2 -> {
                val countries = state.ekContentItem.countries
                p1.items(
                    count = countries.size,
                    key = null,
                    contentType = ProxyItemAccessor(countries, 5),
                    itemContent = SeasonListItemRenderer(countries, scope, viewModel, 1)
                )
            }

            3 -> {
                val genres = state.ekContentItem.genres
                p1.items(
                    count = genres.size,
                    key = null,
                    contentType = ProxyItemAccessor(genres, 6),
                    itemContent = SeasonListItemRenderer(genres, scope, viewModel, 2)
                )
            }

            else -> {
                val studios = state.ekContentItem.studios
                p1.items(
                    count = studios.size,
                    key = null,
                    contentType = ProxyItemAccessor(studios, 7),
                    itemContent = SeasonListItemRenderer(studios, scope, viewModel, 3)
                )
                // This single PlayerContent item is added even when studios is empty, since it
                // does not depend on the list size.
                val composableInstance = PlayerContent(scope, viewModel, state, 0)
                val tmp = composableInstance
                p1.item(
                    key = null,
                    contentType = null,
                    content = tmp
                )
            }

        }
    }
}
