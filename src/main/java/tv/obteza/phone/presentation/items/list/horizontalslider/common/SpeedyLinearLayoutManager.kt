/*
 * A LinearLayoutManager whose smooth scrolls run through SpeedyScroller, while all other layout
 * behaviour is inherited.
 */
package tv.obteza.phone.presentation.items.list.horizontalslider.common

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import list.SpeedyScroller

class SpeedyLinearLayoutManager : LinearLayoutManager {
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * The state argument is not used; startSmoothScroll stops any smooth scroll still running
     * before starting this one.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        // A new scroller is built per call because a SmoothScroller instance is meant to run only
        // once.
        val scroller = SpeedyScroller(recyclerView.context, 0)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
