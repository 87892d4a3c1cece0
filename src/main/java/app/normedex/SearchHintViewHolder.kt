package app.normedex

import androidx.recyclerview.widget.RecyclerView
import normedex.SearchHintView

/** A search hint row's holder (ViewFactory kind 0). */
class SearchHintViewHolder(view: SearchHintView) : RecyclerView.ViewHolder(view) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
