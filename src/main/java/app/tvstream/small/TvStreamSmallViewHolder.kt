package app.tvstream.small

import androidx.recyclerview.widget.RecyclerView
import app.ui.tvstream.TvStreamSmallView

/** The small channel tile's holder (ViewFactory kind 2). */
class TvStreamSmallViewHolder(view: TvStreamSmallView) : RecyclerView.ViewHolder(view) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
