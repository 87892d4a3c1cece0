package norroto

import android.content.Context
import android.widget.FrameLayout
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBindingView
import app.image.size.AppHelpers
import app.list.ListScrollListener
import app.providers.ProviderFactoryMap
import app.ui.binding.HorizontalSliderListBinding
import java.util.Timer
import kotlin.concurrent.timer
import list.ItemsScrollAdapter
import scroll.ScrollPositionHolder
import tv.obteza.phone.presentation.items.list.horizontalslider.common.DotsLineView
import tv.obteza.phone.presentation.items.list.horizontalslider.common.SpeedyLinearLayoutManager

/**
 * Source form of HorizontalSliderView.kt (which stays out of the build: its SliderAdapter,
 * SmoothScroller and AutoScrollController are absent, its SliderScrollListener does not compile):
 * the home feed's banner slider (kind 28). The adapter is list.ItemsScrollAdapter, the slider
 * adapter DotsLineView knows; the position holder and the auto-scroll timer are kept here;
 * SliderScrollListener's kinds 0 (a drag stops auto-scroll, settling restarts it) and 1 (the dots
 * are redrawn when a scroll settles) are written out; the snap helper (v2.w_2) is PagerSnapHelper.
 */
class HorizontalSliderView(context: Context) : BaseBindingView(context, HorizontalSliderListBinding::class.java) {
    var autoScroll: Boolean = false
    private var autoScrollTimer: Timer? = null
    val smoothScroller = object : ScrollPositionHolder {
        // Slider lists start at position 1, and each bind scrolls back there.
        override var position = 1
    }
    private val layoutManager = SpeedyLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

    private val binding: HorizontalSliderListBinding
        get() = getViewBinding()

    init {
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = layoutManager
        val sliderAdapter = ItemsScrollAdapter(listOf(ProviderFactoryMap(context, 2)))
        sliderAdapter.setHasStableIds(false)
        // The adapter must be set before the hookups that read it.
        recyclerView.adapter = sliderAdapter

        // Connect the dots indicator and the auto-scroll to the list
        val dotsLineView = binding.dotsLineView
        dotsLineView.recyclerView = recyclerView
        dotsLineView.layoutManager = layoutManager
        dotsLineView.adapter = sliderAdapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    dotsLineView.post { DotsLineView.populateDots(dotsLineView) }
                    if (autoScroll) startAutoScroll()
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    stopAutoScroll()
                }
            }
        })
        dotsLineView.post { dotsLineView.invalidate() }

        PagerSnapHelper().attachToRecyclerView(recyclerView)

        // Wrap around at the ends, and track the current position of the list
        sliderAdapter.recyclerView = recyclerView
        recyclerView.addOnScrollListener(ListScrollListener(layoutManager, sliderAdapter, 1))
        recyclerView.addOnScrollListener(ListScrollListener(smoothScroller, layoutManager))
    }

    fun bind(item: HorizontalSliderItem) {
        if (item.isShowTitle) {
            binding.title.text = item.title
            binding.title.layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT
        } else {
            binding.title.text = ""
            // With the title hidden, a fixed 12 dp height keeps the same spacing above the list.
            binding.title.layoutParams.height = AppHelpers.dpToPx(12).toInt()
        }

        val recyclerView = binding.recyclerView
        (recyclerView.adapter as ItemsScrollAdapter).setItems(item.items)
        val dotsLineView = binding.dotsLineView
        dotsLineView.post { dotsLineView.invalidate() }
        recyclerView.scrollToPosition(smoothScroller.position)
        autoScroll = item.isScroll
        if (autoScroll) startAutoScroll() else stopAutoScroll()
    }

    /** Advances the slider every 4 seconds; an existing timer is kept, so timers never stack. */
    private fun startAutoScroll() {
        if (autoScrollTimer != null) return
        autoScrollTimer = timer(initialDelay = 4000L, period = 4000L) {
            val recyclerView = binding.recyclerView
            // The timer runs on its own thread, so the scroll is posted to the view's UI thread.
            recyclerView.post { recyclerView.smoothScrollToPosition(layoutManager.findFirstVisibleItemPosition() + 1) }
        }
    }

    private fun stopAutoScroll() {
        autoScrollTimer?.cancel()
        autoScrollTimer = null
    }

    override fun onDetachedFromWindow() {
        // The timer is cancelled before detaching finishes, so no further ticks reach this view.
        if (autoScroll) stopAutoScroll()
        super.onDetachedFromWindow()
    }
}
