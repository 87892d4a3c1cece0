package list

import adapter.ItemAdapter
import androidx.recyclerview.widget.RecyclerView
import app.providers.ProviderFactoryMap
import listitem.BaseListItem

/**
 * The banner slider's adapter (norroto.HorizontalSliderView): the items with a copy of the last in
 * front and a copy of the first behind, so the list can wrap around (ListScrollListener kind 1 jumps
 * from a copy to its item; DotsLineView gives the copies no dot). The copies share their items' ids,
 * so the slider turns stable ids off. recyclerView is the list it is hooked to.
 */
class ItemsScrollAdapter(adapterItemFactories: List<ProviderFactoryMap>) : ItemAdapter(adapterItemFactories) {
    var recyclerView: RecyclerView? = null

    override fun setItems(items: List<BaseListItem>) {
        super.setItems(if (items.isEmpty()) items else listOf(items.last()) + items + items.first())
    }
}
