/*
 * Creates a new object on each call, chosen by the integer kind fixed at construction. Most kinds
 * build a fresh view and wrap it in the holder that matches that kind. Kind 5 returns a WebView
 * and kind 23 returns the notification service. The return type is Any, so callers must cast to
 * what their kind produces.
 */
package app.view.factory

import android.app.NotificationManager
import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import device2.DeviceItemView
import app.device2.DeviceItemViewHolder
import app.quadevex.QuadeVexView
import app.tv.episodes.EpisodeSectionView
import app.tv.episodes.EpisodeSectionViewHolder
import app.tvstream.ui.TvStreamItemView
import app.tvstream.ui.ViewHolderItem
import app.ui.tvstream.TvStreamSmallView
import app.tvstream.small.TvStreamSmallViewHolder
import app.items.ItemListView
import app.items.ItemListViewHolder
import normedex.SearchHintView
import app.normedex.SearchHintViewHolder
import feed.SettingsViewHolder
import app.ui.binding.ItemAllFilmsBinding
import app.views.HorizontalEkView
import app.ui.card.ContentCardView
import app.ui.card.ContentCardViewHolder
import norroto.ActorItemViewHolder
import norroto.HorizontalSliderView
import app.carousel.CarouselCardView
import app.carousel.CarouselCardViewHolder

internal class ViewFactory(private val context: Context, private val kind: Int) : () -> Any {
    /**
     * Kinds are sparse, so gaps such as 4, 6, 7 and 10 fall through to the else branch.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            val type = SearchHintViewHolder.VIEW_TYPE
            SearchHintView(context).apply {
                // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so this row fills the parent's width
                // and wraps its height.
                layoutParams = ViewGroup.LayoutParams(-1, -2)
            }.let { SearchHintViewHolder(it) }
        }
        1 -> {
            val type = ViewHolderItem.VIEW_TYPE
            TvStreamItemView(context).apply {
                layoutParams = ViewGroup.LayoutParams(-1, -2)
            }.let { ViewHolderItem(it) }
        }
        2 -> {
            val type = TvStreamSmallViewHolder.VIEW_TYPE
            TvStreamSmallView(context).apply {
                // Small stream tiles, like the QuadeVex, content card and settings views below,
                // use (-2, -2) and wrap both dimensions instead of filling the width.
                layoutParams = ViewGroup.LayoutParams(-2, -2)
            }.let { TvStreamSmallViewHolder(it) }
        }
        3 -> {
            val type = ItemListViewHolder.VIEW_TYPE
            ItemListView(context).apply {
                layoutParams = ViewGroup.LayoutParams(-1, -2)
            }.let { ItemListViewHolder(it) }
        }
        // Returns a bare WebView with no holder and no layout params.
        5 -> WebView(context)
        8 -> {
            val type = DeviceItemViewHolder.VIEW_TYPE
            DeviceItemView(context).apply {
                layoutParams = ViewGroup.LayoutParams(-1, -2)
            }.let { DeviceItemViewHolder(it) }
        }
        9 -> {
            val type = app.quadevex.ItemViewHolder.VIEW_TYPE
            QuadeVexView(context).apply {
                layoutParams = ViewGroup.LayoutParams(-2, -2)
            }.let { app.quadevex.ItemViewHolder(it) }
        }
        11 -> {
            val type = ContentCardViewHolder.VIEW_TYPE
            ContentCardView(context).apply {
                layoutParams = ViewGroup.LayoutParams(-2, -2)
            }.let { ContentCardViewHolder(it) }
        }
        14 -> {
            val type = SettingsViewHolder.VIEW_TYPE
            // The click view is given ItemAllFilmsBinding's class before it is wrapped in
            // SettingsViewHolder.
            feed.ItemClickView(context, ItemAllFilmsBinding::class.java).apply {
                layoutParams = ViewGroup.LayoutParams(-2, -2)
            }.let { SettingsViewHolder(it) }
        }
        17 -> {
            val type = app.views.ViewHolder.INITIAL_STATE
            HorizontalEkView(context).apply {
                layoutParams = ViewGroup.LayoutParams(-1, -2)
            }.let { app.views.ViewHolder(it) }
        }
        20 -> {
            val type = CarouselCardViewHolder.VIEW_TYPE
            CarouselCardView(context).apply {
                layoutParams = ViewGroup.LayoutParams(-1, -2)
            }.let { CarouselCardViewHolder(it) }
        }
        // "notification" is the system service name for NotificationManager, so this kind hands
        // back the system service rather than a view.
        23 -> context.getSystemService("notification") as NotificationManager
        25 -> {
            val type = EpisodeSectionViewHolder.VIEW_TYPE
            EpisodeSectionView(context).apply {
                layoutParams = ViewGroup.LayoutParams(-1, -2)
            }.let { EpisodeSectionViewHolder(it) }
        }
        28 -> {
            val type = ActorItemViewHolder.viewType
            HorizontalSliderView(context).apply {
                layoutParams = ViewGroup.LayoutParams(-1, -2)
            }.let { ActorItemViewHolder(it) }
        }
        // Kinds whose views are not in the build yet (ViewFactoryPendingKinds.kt).
        else -> throw IllegalArgumentException("ViewFactory kind $kind")
    }
}
