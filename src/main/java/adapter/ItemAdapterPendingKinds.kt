package adapter

import app.actor.ActorBigItem
import actorbig.ActorBigView
import actorbig.ActorBigViewHolder
import actorempty.ActorEmptyViewHolder
import actorheader.ActorHeaderViewHolder
import actorloading.ActorLoadingViewHolder
import actorplaceholder.ActorPlaceholderViewHolder
import deviceheader.DeviceHeaderViewHolder
import deviceplaceholder.DevicePlaceholderViewHolder
import ekbigplaceholder.EkBigPlaceholderViewHolder
import ekheader.EkHeaderViewHolder
import ekhorizontal.EkHorizontalItem
import ekhorizontal.EkHorizontalView
import ekhorizontal.EkHorizontalViewHolder
import ekplaceholder.EkPlaceholderViewHolder
import horizontallist.HorizontalListItem
import horizontallist.HorizontalListView
import horizontallist.HorizontalListViewHolder
import listheader.ListHeaderViewHolder
import listplaceholder.ListPlaceholderViewHolder
import recblockbig.BrineVikBigItem
import recblockbig.BrineVikBigView
import recblockbig.BrineVikBigViewHolder
import recblockplaceholder.BrineVikPlaceholderViewHolder
import recblocksmall.BrineVikSmallItem
import recblocksmall.BrineVikSmallView
import recblocksmall.BrineVikSmallViewHolder
import normedex.SearchHintItem
import tvplaceholder.TvPlaceholderViewHolder
import app.model.ContentType
import androidx.recyclerview.widget.RecyclerView
import listitem.BaseListItem

/**
 * The bind branches of ItemAdapter.onBindViewHolder whose row views are not in the build yet, moved
 * here unchanged (out of the build); each goes back into ItemAdapter's when as its view comes in.
 */
internal fun bindPendingKinds(kind: Int, holder: RecyclerView.ViewHolder, model: BaseListItem) {
            when (kind) {
                0 -> when (holder) {
                    is TvPlaceholderViewHolder -> Unit
                }
                1 -> when (holder) {
                    is DevicePlaceholderViewHolder -> Unit
                    is DeviceHeaderViewHolder -> Unit
                }
                2 -> when (holder) {
                    is EkPlaceholderViewHolder -> Unit
                    is EkHorizontalViewHolder -> (model as? EkHorizontalItem)?.let {
                        (holder.itemView as EkHorizontalView).bind(it)
                    }
                    is BrineVikPlaceholderViewHolder -> Unit
                    is BrineVikBigViewHolder -> (model as? BrineVikBigItem)?.let {
                        (holder.itemView as BrineVikBigView).bind(it)
                    }
                    is EkHeaderViewHolder -> Unit
                    is EkBigPlaceholderViewHolder -> Unit
                    is BrineVikSmallViewHolder -> (model as? BrineVikSmallItem)?.let {
                        (holder.itemView as BrineVikSmallView).bind(it)
                    }
                }
                3 -> when (holder) {
                    is HorizontalListViewHolder -> (model as? HorizontalListItem)?.let {
                        (holder.itemView as HorizontalListView).bind(it)
                    }
                    is ListPlaceholderViewHolder -> Unit
                    is ListHeaderViewHolder -> Unit
                }
                4 -> when (holder) {
                    is ActorPlaceholderViewHolder -> Unit
                    is ActorHeaderViewHolder -> Unit
                    is ActorEmptyViewHolder -> Unit
                    is ActorBigViewHolder -> (model as? ActorBigItem)?.let {
                        (holder.itemView as ActorBigView).bind(it)
                    }
                    is ActorLoadingViewHolder -> Unit
                }
            }
}
