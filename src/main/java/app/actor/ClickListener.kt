package app.actor

import android.view.View
import actors.ActorItemView
import app.items.ItemListView
import app.quadevex.QuadeVexView
import app.ui.card.ContentCardView
import app.ui.card.ItemClickCollector
import device2.DeviceItemView
import feed.FeedBlockItem
import feed.ItemClickView
import kotlinx.coroutines.launch

/** A list row's click, by kind; kind 3: an actor row, kind 4: the "all channels" tile, kind 8: a device row, kind 9: a title teaser, kind 10: a rec block's "all films" tile, kind 11: the free card (the clicked view; its collector holds the item), each sends its item into its click flow (the other rows' kinds are not in the build). */
class ClickListener(val kind: Int, val view: View?, val item: Any) : View.OnClickListener {
    constructor(collector: ItemClickCollector) : this(11, null, collector)

    override fun onClick(v: View) {
        when (kind) {
            3 -> (view as ActorItemView).run { viewScope.launch { actorClickedFlow.emit(item) } }
            4 -> (view as ItemListView).run { viewScope.launch { itemClickedFlow.emit(item) } }
            8 -> (view as DeviceItemView).run { viewScope.launch { itemClickedFlow.emit(item) } }
            9 -> (view as QuadeVexView).run { viewScope.launch { itemClickedFlow.emit(item) } }
            10 -> (view as ItemClickView).run { viewScope.launch { itemClickedFlow.emit(item as FeedBlockItem) } }
            11 -> (v as ContentCardView).viewScope.launch { (item as ItemClickCollector).emitClick() }
        }
    }
}
