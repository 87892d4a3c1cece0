package app.items

import androidx.recyclerview.widget.RecyclerView

/** The "all channels" tile's holder (ViewFactory kind 3). */
class ItemListViewHolder(view: ItemListView) : RecyclerView.ViewHolder(view) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
