package app.slider

import androidx.recyclerview.widget.RecyclerView
import scroll.ScrollPositionHolder

/** The banner slider's position: the first visible item of the list it is hooked to (ListScrollListener kind 2). */
class SmoothScroller : ScrollPositionHolder {
    override var position = 0
    var recyclerView: RecyclerView? = null
}
