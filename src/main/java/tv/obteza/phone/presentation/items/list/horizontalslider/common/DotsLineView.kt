/*
 * Draws a row of page-indicator dots for a horizontal RecyclerView. populateDots rebuilds every
 * dot from the adapter's item count and the layout manager's first visible position, tinting the
 * current dot white and the rest gray. The caller must set the three public fields before
 * populating; with no recyclerView or adapter the count is 0 and no dots appear. An
 * ItemsScrollAdapter has its first and last items left out of the dot range.
 */
package tv.obteza.phone.presentation.items.list.horizontalslider.common

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.size.AppHelpers.dpToPx
import info.zalvirex.btv.R
import list.ItemsScrollAdapter
import widget.ImageDot

class DotsLineView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    init {
        orientation = HORIZONTAL
    }

    var adapter: RecyclerView.Adapter<*>? = null
    var recyclerView: RecyclerView? = null
    var layoutManager: LinearLayoutManager? = null

    companion object {
        fun populateDots(dotsLineView: DotsLineView) {
            // Old dots are cleared first, so each call rebuilds the row and calling it on every
            // scroll does not pile up views.
            dotsLineView.removeAllViews()
            val isStart = dotsLineView.adapter is ItemsScrollAdapter
            val position = dotsLineView.currentPosition
            var count = dotsLineView.itemCount
            if (isStart) {
                count = maxOf(0, count - 1)
            }
            // The first and last items of an ItemsScrollAdapter get no dot.
            val first = if (isStart) 1 else 0
            // With an ItemsScrollAdapter of 5 items, count becomes 4 and i runs 1 to 3, giving
            // three dots for positions 1, 2 and 3; with 2 or fewer items the loop is empty.
            for (i in first..<count) {
                // Dot indices equal adapter positions, so no dot is white while the first visible
                // item is one without a dot.
                val selected = position == i
                val dot = ImageDot(dotsLineView.context)
                dot.setImageResource(R.drawable.ic_pager_dot)
                val colorId = if (selected) {
                    android.R.color.white
                } else {
                    R.color.gray
                }
                val color = ContextCompat.getColor(dotsLineView.context, colorId)
                dot.imageTintList = ColorStateList.valueOf(color)
                // 3dp on each side leaves 6dp between neighbouring dots.
                val margin = dpToPx(3).toInt()
                val params =
                    LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.setMargins(margin, 0, margin, 0)
                dotsLineView.addView(dot, params)
            }
        }
    }

    private val itemCount: Int
        get() = if (recyclerView == null || adapter == null) {
            0
        } else {
            adapter?.itemCount ?: 0
        }
    private val currentPosition: Int
        get() = if (recyclerView == null) {
            0
        } else {
            layoutManager?.findFirstVisibleItemPosition() ?: 0
        }
}
