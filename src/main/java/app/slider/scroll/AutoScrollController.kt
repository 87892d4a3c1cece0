package app.slider.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Timer

/**
 * The banner slider's auto-scroll: the list it is hooked to, whether it runs, and its timer
 * (started by the slider's bind and by SliderScrollListener kind 0, ticking AutoScrollTask kind 1).
 */
class AutoScrollController {
    var recyclerView: RecyclerView? = null
    var layoutManager: LinearLayoutManager? = null
    var isRunning = false
    var timer: Timer? = null
}
