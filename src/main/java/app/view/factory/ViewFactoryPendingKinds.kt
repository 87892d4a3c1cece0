package app.view.factory

import android.provider.Settings
import androidx.core.content.ContextCompat
import app.ui.holder.EpisodeItemView
import app.episodeitem.EpisodeItemViewHolder
import app.episodes3.EpisodeCarouselView
import app.episodes3.EpisodeCarouselViewHolder
import app.episodes4.EpisodeListView
import app.episodes4.EpisodeListViewHolder
import app.episodes5.EpisodeRowView
import app.episodes5.LayoutViewHolder
import app.episodes6.SeasonItemView
import app.episodes6.SeasonItemViewHolder
import app.image.size.ImageViewRequests
import brinevik.BrineVikView
import app.brinevik.BrineVikViewHolder
import app.text.Texts
import app.tvlist.TvListView
import app.tvlist.TvListViewHolder
import app.ui.holder.ViewHostView
import app.ui.itemclick.ItemClickView
import app.ui.itemclick.ItemClickViewHolder
import app.ui.misc.PlayerManagerView
import app.ui.misc.PlayerManagerViewHolder
import app.ui.viewmodel.BindingViewModelView
import app.ui.viewmodel.ViewModelHolder
import app.widgets.ClickableItemView
import app.widgets.ClickableItemViewHolder
import info.zalvirex.btv.R
import info.zalvirex.btv.databinding.ContentRepository
import app.ui.binding.MqDeviceBinding
import info.zalvirex.btv.databinding.PlayerManager
import info.zalvirex.btv.databinding.Season
import app.ui.binding.ViewComposeBinding
import android.content.Context

/**
 * The kinds of ViewFactory.invoke whose views are not in the build yet, moved here unchanged (out of
 * the build); each goes back into ViewFactory's when as its view comes in.
 */
internal fun pendingKind(context: Context, kind: Int): Any = when (kind) {
        4 -> {
            val type = TvListViewHolder.VIEW_TYPE
            TvListView(context, ContentRepository::class.java).apply {
                layoutParams = ViewGroup.LayoutParams(-2, -2)
            }.let { TvListViewHolder(it) }
        }
        6 -> {
            val type = PlayerManagerViewHolder.VIEW_TYPE
            PlayerManagerView(context, PlayerManager::class.java).apply {
                layoutParams = ViewGroup.LayoutParams(-1, -2)
            }.let { PlayerManagerViewHolder(it) }
        }
        7 -> {
            val type = ViewModelHolder.VIEW_TYPE
            BindingViewModelView(context, MqDeviceBinding::class.java).also {
                ContextCompat.getColor(context, R.color.lightgray)
                ContextCompat.getColor(context, R.color.gray)
            }.apply {
                layoutParams = ViewGroup.LayoutParams(-1, -2)
            }.let { ViewModelHolder(it) }
        }
        10 -> {
            val type = ClickableItemViewHolder.VIEW_TYPE
            ClickableItemView(context).apply {
                layoutParams = ViewGroup.LayoutParams(-1, -2)
            }.let { ClickableItemViewHolder(it) }
        }
        12 -> {
            val type = ItemClickViewHolder.VIEW_TYPE
            ItemClickView(context).apply {
                layoutParams = ViewGroup.LayoutParams(-1, -2)
            }.let { ItemClickViewHolder(it) }
        }
        13 -> {
            val type = app.ui.holder.ViewHolder.VIEW_TYPE
            ViewHostView(context, ViewComposeBinding::class.java).apply {
                layoutParams = ViewGroup.LayoutParams(-2, -2)
            }.let { app.ui.holder.ViewHolder(it) }
        }
        15 -> {
            val type = app.widgets.list.ItemViewHolder.VIEW_TYPE
            app.widgets.list.ItemClickView(context).apply {
                layoutParams = ViewGroup.LayoutParams(-1, -2)
            }.let { app.widgets.list.ItemViewHolder(it) }
        }
        16 -> {
            val type = EpisodeItemViewHolder.defaultValue
            EpisodeItemView(context).apply {
                layoutParams = ViewGroup.LayoutParams(-2, -2)
            }.let { EpisodeItemViewHolder(it) }
        }
        18 -> {
            val type = EpisodeCarouselViewHolder.VIEW_TYPE
            EpisodeCarouselView(context).apply {
                layoutParams = ViewGroup.LayoutParams(-1, -2)
            }.let { EpisodeCarouselViewHolder(it) }
        }
        19 -> {
            val type = BrineVikViewHolder.VIEW_TYPE
            BrineVikView(context).apply {
                layoutParams = ViewGroup.LayoutParams(-2, -2)
            }.let { BrineVikViewHolder(it) }
        }
        21 -> {
            val configs = ImageViewRequests.bitmapConfigs
            // checkNotNull throws IllegalStateException with this message instead of returning
            // null.
            val cacheDir = checkNotNull(context.cacheDir) { "cacheDir == null" }
            // mkdirs() recreates the directory if it was cleared. The same File is returned
            // whether it already existed or not.
            cacheDir.mkdirs()
            cacheDir
        }
        22 -> {
            // Same result as kind 21: the app cache directory.
            val configs = ImageViewRequests.bitmapConfigs
            val cacheDir = checkNotNull(context.cacheDir) { "cacheDir == null" }
            cacheDir.mkdirs()
            cacheDir
        }
        // The id is the Settings.Secure ANDROID_ID followed by the device_id_append resource
        // string.
        24 -> Texts.concat(
            Settings.Secure.getString(context.contentResolver, "android_id"),
            context.getString(R.string.device_id_append)
        )
        26 -> {
            val type = LayoutViewHolder.LAYOUT_TYPE
            EpisodeRowView(context).apply {
                layoutParams = ViewGroup.LayoutParams(-1, -2)
            }.let { LayoutViewHolder(it) }
        }
        27 -> {
            val type = SeasonItemViewHolder.VIEW_TYPE
            SeasonItemView(context, Season::class.java).apply {
                layoutParams = ViewGroup.LayoutParams(-1, -2)
            }.let { SeasonItemViewHolder(it) }
        }
        else -> {
            val type = EpisodeListViewHolder.VIEW_TYPE
            EpisodeListView(context).apply {
                layoutParams = ViewGroup.LayoutParams(-1, -2)
            }.let { EpisodeListViewHolder(it) }
        }
    }
