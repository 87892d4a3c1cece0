package adapter

import app.actor.ActorBigItem
import actorbig.ActorBigView
import actorbig.ActorBigViewHolder
import app.actor.ClickListener
import ui.actor.ActorDetailItem
import actordetail.ActorDetailView
import actordetail.ActorDetailViewHolder
import actorempty.ActorEmptyViewHolder
import actorheader.ActorHeaderViewHolder
import actors.ActorHorizontalItem
import actorhorizontal.ActorHorizontalView
import actorhorizontal.ActorHorizontalViewHolder
import actorloading.ActorLoadingViewHolder
import actorplaceholder.ActorPlaceholderViewHolder
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import content.ContentType
import device2.DeviceItem
import device.DeviceView
import device.DeviceViewHolder
import deviceheader.DeviceHeaderViewHolder
import deviceplaceholder.DevicePlaceholderViewHolder
import ekbig.EkBigItem
import ekbig.EkBigView
import ekbig.EkBigViewHolder
import ekbigall.EkBigAllItem
import ekbigall.EkBigAllView
import ekbigall.EkBigAllViewHolder
import ekbigfree.EkBigFreeItem
import ekbigfree.EkBigFreeView
import ekbigfree.EkBigFreeViewHolder
import ekbigplaceholder.EkBigPlaceholderViewHolder
import ekheader.EkHeaderViewHolder
import ekhorizontal.EkHorizontalItem
import ekhorizontal.EkHorizontalView
import ekhorizontal.EkHorizontalViewHolder
import ekhorizontalslider.EkHorizontalSliderItem
import ekhorizontalslider.EkHorizontalSliderView
import ekhorizontalslider.EkHorizontalSliderViewHolder
import ekplaceholder.EkPlaceholderViewHolder
import app.providers.ProviderFactoryMap
import app.views.HorizontalQuadeVex
import horizontalek.HorizontalEkView
import horizontalek.HorizontalEkViewHolder
import horizontallist.HorizontalListItem
import horizontallist.HorizontalListView
import horizontallist.HorizontalListViewHolder
import horizontallistwithtitle.HorizontalListWithTitleItem
import horizontallistwithtitle.HorizontalListWithTitleView
import horizontallistwithtitle.HorizontalListWithTitleViewHolder
import norroto.HorizontalSliderItem
import horizontalslider.HorizontalSliderView
import horizontalslider.HorizontalSliderViewHolder
import listheader.ListHeaderViewHolder
import listitem.BaseListItem
import listplaceholder.ListPlaceholderViewHolder
import recblockbig.BrineVikBigItem
import recblockbig.BrineVikBigView
import recblockbig.BrineVikBigViewHolder
import recblockplaceholder.BrineVikPlaceholderViewHolder
import recblocksmall.BrineVikSmallItem
import recblocksmall.BrineVikSmallView
import recblocksmall.BrineVikSmallViewHolder
import normedex.SearchHintItem
import searchhint.SearchHintView
import searchhint.SearchHintViewHolder
import tvalllistitem.TvAllListItem
import tvalllistitem.TvAllListItemView
import tvalllistitem.TvAllListItemViewHolder
import tvplaceholder.TvPlaceholderViewHolder
import app.tvstream.ui.TvStreamItem
import tvstream.TvStreamView
import tvstream.TvStreamViewHolder
import app.ui.tvstream.TvStreamSmallItem
import tvstreamsmall.TvStreamSmallView
import tvstreamsmall.TvStreamSmallViewHolder

/**
 * Creation and binding are driven by the factory list; each entry maps ContentType values to
 * holder creators, and its kind selects the bind branch.
 */
open class ItemAdapter(
    private val adapterItemFactories: List<ProviderFactoryMap>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<BaseListItem> = emptyList()

    init {
        // Stable ids must be set before the adapter gets an observer, since RecyclerView rejects
        // the change afterwards; they also require each item's id to be unique within the list.
        setHasStableIds(true)
    }

    open fun setItems(items: List<BaseListItem>) {
        this.items = items
        // The whole list is redrawn without diffing; stable ids let RecyclerView match existing
        // holders to items by id.
        notifyDataSetChanged()
    }

    final override fun getItemCount(): Int = items.size

    final override fun getItemId(position: Int): Long = items[position].id

    /**
     * The view type is the ContentType ordinal, which onCreateViewHolder turns back with
     * values()[viewType], so the two must keep using the same enum.
     */
    final override fun getItemViewType(position: Int): Int = items[position].type.ordinal

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Unlike onCreateViewHolder, which uses only the first factory whose map has the type,
        // binding runs for every factory whose map contains the type.
        for (factory in adapterItemFactories) {
            val model = items[position]
            // Factories that cannot create this item's type are skipped; if none match, the holder
            // is the fallback one and nothing binds it.
            if (!factory.map.contains(model.type)) continue
            // Each factory kind binds only the holders of its own item group
            when (factory.kind) {
                // A model that is not the expected item class is silently left unbound, and
                // placeholder, header, empty and loading holders have no data to bind.
                0 -> when (holder) {
                    is TvStreamViewHolder -> (model as? TvStreamItem)?.let {
                        (holder.itemView as TvStreamView).bind(it)
                    }
                    is TvStreamSmallViewHolder -> (model as? TvStreamSmallItem)?.let {
                        (holder.itemView as TvStreamSmallView).bind(it)
                    }
                    is TvPlaceholderViewHolder -> Unit
                    is TvAllListItemViewHolder -> (model as? TvAllListItem)?.let {
                        val view = holder.itemView as TvAllListItemView
                        // This row gets no bind call; only its click listener is replaced, so a
                        // recycled view never keeps the previous item's listener.
                        view.setOnClickListener(ClickListener(4, view, it))
                    }
                }
                1 -> when (holder) {
                    is DevicePlaceholderViewHolder -> Unit
                    is DeviceHeaderViewHolder -> Unit
                    is DeviceViewHolder -> (model as? DeviceItem)?.let {
                        (holder.itemView as DeviceView).bind(it)
                    }
                }
                2 -> when (holder) {
                    is EkBigViewHolder -> (model as? EkBigItem)?.let {
                        (holder.itemView as EkBigView).bind(it)
                    }
                    is EkBigAllViewHolder -> (model as? EkBigAllItem)?.let {
                        val view = holder.itemView as EkBigAllView
                        view.setOnClickListener(ClickListener(10, view, it))
                    }
                    is EkPlaceholderViewHolder -> Unit
                    is EkHorizontalViewHolder -> (model as? EkHorizontalItem)?.let {
                        (holder.itemView as EkHorizontalView).bind(it)
                    }
                    is HorizontalEkViewHolder -> (model as? HorizontalQuadeVex)?.let {
                        (holder.itemView as HorizontalEkView).bind(it)
                    }
                    is BrineVikPlaceholderViewHolder -> Unit
                    is BrineVikBigViewHolder -> (model as? BrineVikBigItem)?.let {
                        (holder.itemView as BrineVikBigView).bind(it)
                    }
                    is EkHorizontalSliderViewHolder -> (model as? EkHorizontalSliderItem)?.let {
                        (holder.itemView as EkHorizontalSliderView).bind(it)
                    }
                    is EkHeaderViewHolder -> Unit
                    is EkBigFreeViewHolder -> (model as? EkBigFreeItem)?.let {
                        (holder.itemView as EkBigFreeView).bind(it)
                    }
                    is EkBigPlaceholderViewHolder -> Unit
                    is BrineVikSmallViewHolder -> (model as? BrineVikSmallItem)?.let {
                        (holder.itemView as BrineVikSmallView).bind(it)
                    }
                }
                3 -> when (holder) {
                    is HorizontalListWithTitleViewHolder -> (model as? HorizontalListWithTitleItem)?.let {
                        (holder.itemView as HorizontalListWithTitleView).bind(it)
                    }
                    is HorizontalListViewHolder -> (model as? HorizontalListItem)?.let {
                        (holder.itemView as HorizontalListView).bind(it)
                    }
                    is ListPlaceholderViewHolder -> Unit
                    is HorizontalSliderViewHolder -> (model as? HorizontalSliderItem)?.let {
                        (holder.itemView as HorizontalSliderView).bind(it)
                    }
                    is ListHeaderViewHolder -> Unit
                }
                4 -> when (holder) {
                    is ActorPlaceholderViewHolder -> Unit
                    is ActorHorizontalViewHolder -> (model as? ActorHorizontalItem)?.let {
                        (holder.itemView as ActorHorizontalView).bind(it)
                    }
                    is ActorHeaderViewHolder -> Unit
                    is ActorEmptyViewHolder -> Unit
                    is ActorBigViewHolder -> (model as? ActorBigItem)?.let {
                        (holder.itemView as ActorBigView).bind(it)
                    }
                    is ActorLoadingViewHolder -> Unit
                    is ActorDetailViewHolder -> (model as? ActorDetailItem)?.let {
                        (holder.itemView as ActorDetailView).bind(it)
                    }
                }
                else -> if (holder is SearchHintViewHolder) {
                    (model as? SearchHintItem)?.let {
                        (holder.itemView as SearchHintView).bind(it)
                    }
                }
            }
        }
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Throws if viewType is not a ContentType ordinal, which cannot happen while types come
        // only from getItemViewType.
        val type = ContentType.values()[viewType]
        // When several factories contain the same type, the earliest in the list creates the
        // holder.
        val factory = adapterItemFactories.firstOrNull { type in it.map }
        if (factory != null) {
            // A type present in the map whose entry yields null fails here instead of falling back
            // to an empty holder.
            return factory.map[type]?.invoke()
                ?: throw IllegalArgumentException("Can't find view holder")
        }
        // Types with no factory get a bare FrameLayout, which no branch in onBindViewHolder binds,
        // so the row stays blank.
        return FallbackViewHolder(
            FrameLayout(parent.context)
        )
    }
}
