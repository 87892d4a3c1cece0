package app.tv.episodes

import androidx.recyclerview.widget.RecyclerView

/** The titled section row's holder (ViewFactory kind 25). */
class EpisodeSectionViewHolder(view: EpisodeSectionView) : RecyclerView.ViewHolder(view) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
