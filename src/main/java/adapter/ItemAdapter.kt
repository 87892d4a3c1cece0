/*
 * Adapts a list of BaseListItem models to a RecyclerView by delegating both holder creation and
 * binding to a list of ProviderFactoryMap entries. Each model's ContentType ordinal serves as the
 * view type, so onCreateViewHolder turns it back into a ContentType and asks the first factory
 * that maps that type to build the holder. onBindViewHolder walks every factory that maps the
 * model's type and uses the factory's kind to choose which holder classes it may bind. Types that
 * no factory maps get an empty FrameLayout holder and are never bound.
 */
package adapter

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.model.ContentType
import device2.DeviceItem
import actors.ActorHorizontalItem
import actors.ActorItemView as ActorHorizontalView
import actor.ActorViewHolder as ActorHorizontalViewHolder
import ui.actor.ActorDetailItem
import ui.actor.ActorDetailView
import norroto.ActorItemViewHolder as ActorDetailViewHolder
import device2.DeviceItemView as DeviceView
import app.device2.DeviceItemViewHolder as DeviceViewHolder
import app.quadevex.EkMetadataItem as EkBigItem
import app.quadevex.QuadeVexView as EkBigView
import app.quadevex.ItemViewHolder as EkBigViewHolder
import feed.FeedBlockItem as EkBigAllItem
import feed.ItemClickView as EkBigAllView
import feed.SettingsViewHolder as EkBigAllViewHolder
import app.views.HorizontalQuadeVex
import app.views.HorizontalEkView
import app.views.ViewHolder as HorizontalEkViewHolder
import app.ui.card.ContentItem as EkBigFreeItem
import app.ui.card.ContentCardView as EkBigFreeView
import app.ui.card.ContentCardViewHolder as EkBigFreeViewHolder
import app.carousel.CarouselItem as EkHorizontalSliderItem
import app.carousel.CarouselCardView as EkHorizontalSliderView
import app.carousel.CarouselCardViewHolder as EkHorizontalSliderViewHolder
import norroto.HorizontalSliderItem
import norroto.HorizontalSliderView
import norroto.ActorItemViewHolder as HorizontalSliderViewHolder
import app.providers.ProviderFactoryMap
import app.tvstream.ui.TvStreamItem
import app.tvstream.ui.TvStreamItemView as TvStreamView
import app.tvstream.ui.ViewHolderItem as TvStreamViewHolder
import app.ui.tvstream.TvStreamSmallItem
import app.ui.tvstream.TvStreamSmallView
import app.tvstream.small.TvStreamSmallViewHolder
import app.actor.ClickListener
import app.tvlist.TvListItem as TvAllListItem
import app.items.ItemListView as TvAllListItemView
import app.items.ItemListViewHolder as TvAllListItemViewHolder
import app.tv.episodes.SectionModel as HorizontalListWithTitleItem
import app.tv.episodes.EpisodeSectionView as HorizontalListWithTitleView
import app.tv.episodes.EpisodeSectionViewHolder as HorizontalListWithTitleViewHolder
import listitem.BaseListItem
import normedex.SearchHintItem
import normedex.SearchHintView
import app.normedex.SearchHintViewHolder

/**
 * The order of adapterItemFactories matters: when several factories map the same ContentType, the
 * earliest one creates the holder, while binding runs for each of them in list order.
 */
open class ItemAdapter(
    private val adapterItemFactories: List<ProviderFactoryMap>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty, so getItemCount is 0 until setItems is called; the list is kept by reference,
     * not copied.
     */
    private var items: List<BaseListItem> = emptyList()

    init {
        // Stable ids depend on getItemId returning each model's id, so ids should be unique within
        // the current list.
        setHasStableIds(true)
    }

    open fun setItems(items: List<BaseListItem>) {
        this.items = items
        // Invalidates the whole list rather than computing item-level changes, so every visible
        // holder is rebound.
        notifyDataSetChanged()
    }

    final override fun getItemCount(): Int = items.size

    final override fun getItemId(position: Int): Long = items[position].id

    /**
     * The ordinal round-trips through onCreateViewHolder; for example a model whose type has
     * ordinal 3 yields view type 3, which ContentType.values()[3] maps back to the same type.
     */
    final override fun getItemViewType(position: Int): Int = items[position].type.ordinal

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Factories whose map lacks the model's type are skipped, so a model that no factory maps
        // is never bound.
        for (factory in adapterItemFactories) {
            val model = items[position]
            if (!factory.map.contains(model.type)) continue
            // Each factory kind binds only the holders of its own item group
            when (factory.kind) {
                // Every branch pairs a holder check with a safe model cast, so a holder and model
                // that do not match are skipped silently instead of throwing.
                0 -> when (holder) {
                    is TvStreamViewHolder -> (model as? TvStreamItem)?.let {
                        (holder.itemView as TvStreamView).bind(it)
                    }
                    is TvStreamSmallViewHolder -> (model as? TvStreamSmallItem)?.let {
                        (holder.itemView as TvStreamSmallView).bind(it)
                    }
                    is TvAllListItemViewHolder -> (model as? TvAllListItem)?.let {
                        val view = holder.itemView as TvAllListItemView
                        // This holder gets only a click listener built from the view and model;
                        // nothing else on the view is bound here.
                        view.setOnClickListener(ClickListener(4, view, it))
                    }
                }
                1 -> when (holder) {
                    is DeviceViewHolder -> (model as? DeviceItem)?.let {
                        (holder.itemView as DeviceView).bind(it)
                    }
                }
                2 -> when (holder) {
                    is EkBigAllViewHolder -> (model as? EkBigAllItem)?.let {
                        val view = holder.itemView as EkBigAllView
                        // As with the list item above, only a click listener is attached, here
                        // with 10 as its first argument.
                        view.setOnClickListener(ClickListener(10, view, it))
                    }
                    is EkBigViewHolder -> (model as? EkBigItem)?.let {
                        (holder.itemView as EkBigView).bind(it)
                    }
                    is HorizontalEkViewHolder -> (model as? HorizontalQuadeVex)?.let {
                        (holder.itemView as HorizontalEkView).bind(it)
                    }
                    is EkBigFreeViewHolder -> (model as? EkBigFreeItem)?.let {
                        (holder.itemView as EkBigFreeView).bind(it)
                    }
                    is EkHorizontalSliderViewHolder -> (model as? EkHorizontalSliderItem)?.let {
                        (holder.itemView as EkHorizontalSliderView).bindItem(it)
                    }
                }
                4 -> when (holder) {
                    is ActorHorizontalViewHolder -> (model as? ActorHorizontalItem)?.let {
                        (holder.itemView as ActorHorizontalView).bind(it)
                    }
                    is ActorDetailViewHolder -> (model as? ActorDetailItem)?.let {
                        (holder.itemView as ActorDetailView).bindActor(it)
                    }
                }
                // Any kind outside 0 to 4 falls to the else branch, which binds only search hint
                // holders.
                3 -> when (holder) {
                    is HorizontalListWithTitleViewHolder -> (model as? HorizontalListWithTitleItem)?.let {
                        (holder.itemView as HorizontalListWithTitleView).bind(it)
                    }
                    is HorizontalSliderViewHolder -> (model as? HorizontalSliderItem)?.let {
                        (holder.itemView as HorizontalSliderView).bind(it)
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
        // Indexing values() trusts that viewType came from getItemViewType; any other integer
        // outside the enum's range throws.
        val type = ContentType.values()[viewType]
        // Only the first matching factory is consulted, even if a later factory also maps this
        // type.
        val factory = adapterItemFactories.firstOrNull { type in it.map }
        if (factory != null) {
            // A factory that lists the type but supplies no builder makes creation fail with
            // IllegalArgumentException instead of falling back.
            return factory.map[type]?.invoke()
                ?: throw IllegalArgumentException("Can't find view holder")
        }
        // Reached only when no factory maps the type; since onBindViewHolder also finds no factory
        // for it, this bare FrameLayout holder stays empty.
        return FallbackViewHolder(
            FrameLayout(parent.context)
        )
    }
}
