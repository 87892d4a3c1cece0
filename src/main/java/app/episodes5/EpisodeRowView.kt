/*
 * A horizontally scrolling list row. Its init sets up the RecyclerView with a horizontal
 * LinearLayoutManager, episode spacing and an ItemAdapter built from two ProviderFactoryMap
 * entries. bindRow then pushes a HorizontalRowModel's items into that adapter, so it relies on
 * init having installed it.
 */
package app.episodes5

import adapter.ItemAdapter
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingView
import app.providers.ProviderFactoryMap
import app.ui.decoration.SpaceItemDecoration
import app.util.dpToPx
import info.zalvirex.btv.R
import app.ui.binding.HorizontalListBinding

class EpisodeRowView(context: Context?) :
    BaseBindingView<HorizontalListBinding>(HorizontalListBinding::class.java, context, null, 0) {

    init {
        val manager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)

        // Spacing comes from the episode_space dimension, already in pixels, and the second
        // argument is 0.
        binding.recyclerView.addItemDecoration(
            SpaceItemDecoration(
                resources.getDimensionPixelSize(R.dimen.episode_space),
                0
            )
        )

        binding.recyclerView.layoutManager = manager

        val adapterList = listOf(
            ProviderFactoryMap(this.context, 2),
            ProviderFactoryMap(this.context, 0),
        )

        binding.recyclerView.adapter = ItemAdapter(adapterList)
    }

    /**
     * The view binding is cast on each read, so a mismatched binding class fails with
     * ClassCastException.
     */
    private val binding: HorizontalListBinding
        get() = viewBinding as HorizontalListBinding

    fun bindRow(row: HorizontalRowModel) {
        // Apply top margin if specified
        if (row.topMarginDp > 0) {
            (binding.recyclerView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                params.topMargin = dpToPx(row.topMarginDp).toInt()
            }
        }

        // Set items on adapter
        (binding.recyclerView.adapter as? ItemAdapter)?.setItems(row.items)

        // Handle scroll based on row state
        if (row.shouldScroll) {
            binding.recyclerView.h0(row.scrollPosition)
        }
    }
}
