/*
 * Horizontal, page-snapping carousel that shows a HorizontalSliderItem's nested items with a dots
 * indicator and an optional timed auto-advance. The constructor wires one RecyclerView to four
 * collaborators, each through its own scroll listener: the dots line, the auto-scroll controller,
 * the adapter and the smooth scroller. The layout manager and adapter are set first because that
 * wiring reads them. bind fills the title and the adapter, scrolls back to the tracked position,
 * and starts or stops the controller's timer; detaching from the window stops the timer again.
 */
package norroto

import android.content.Context
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import app.base.BaseBindingView
import app.image.size.AppHelpers.dpToPx
import app.list.ListScrollListener
import app.providers.ProviderFactoryMap
import app.slider.SmoothScroller
import app.slider.scroll.AutoScrollController
import app.slider.scroll.SliderScrollListener
import app.ui.binding.HorizontalSliderListBinding
import kotlin.concurrent.timer
import list.ItemsScrollAdapter as SliderAdapter
import tv.obteza.phone.presentation.items.list.horizontalslider.common.DotsLineView
import tv.obteza.phone.presentation.items.list.horizontalslider.common.SpeedyLinearLayoutManager

class HorizontalSliderView(
    context: Context
) : BaseBindingView(HorizontalSliderListBinding::class.java, context, null) {
    var autoScroll: Boolean = false
    val autoScrollHelper = AutoScrollController()
    /**
     * Holds the position that each bind scrolls back to; it starts at 1, so a fresh slider opens
     * on its second item.
     */
    val smoothScroller = SmoothScroller().apply {
        position = 1
    }

    private val binding get() = getViewBinding<HorizontalSliderListBinding>()

    init {
        // Orientation 0 is horizontal and not reversed. The manager and adapter must be set here
        // first, because every wiring block below reads them and throws if the manager is not a
        // LinearLayoutManager or the adapter is null.
        binding.recyclerView.layoutManager = SpeedyLinearLayoutManager(context, 0, false)
        val providers = listOf(ProviderFactoryMap(this.context!!, 2))
        val sliderAdapter = SliderAdapter(providers)
        sliderAdapter.setHasStableIds(false)
        binding.recyclerView.adapter = sliderAdapter

        // Connect the dots indicator to the list
        val dotsLineView = binding.dotsLineView
        val dotsRecyclerView = binding.recyclerView
        // Each block compares before it assigns, so running it again against the same RecyclerView
        // adds no duplicate scroll listener.
        if (dotsLineView.recyclerView != dotsRecyclerView) {
            dotsLineView.recyclerView = dotsRecyclerView
            val layoutManager = dotsRecyclerView.layoutManager as? LinearLayoutManager
                ?: throw IllegalArgumentException("LayoutManager must be parent of LinearLayoutManager")
            dotsLineView.layoutManager = layoutManager
            val adapter = dotsRecyclerView.adapter
                ?: throw IllegalArgumentException("Adapter must not be null")
            dotsLineView.adapter = adapter
            dotsRecyclerView.addOnScrollListener(SliderScrollListener(dotsLineView, 1))
            // Posted, so the dots are built on a later pass of the view's message queue rather
            // than during construction.
            dotsLineView.post {
                DotsLineView.populateDots(dotsLineView)
            }
        }

        // Connect the auto-scroll controller to the list
        val autoScrollRecyclerView = binding.recyclerView
        if (autoScrollHelper.recyclerView != autoScrollRecyclerView) {
            autoScrollHelper.recyclerView = autoScrollRecyclerView
            val layoutManager = autoScrollRecyclerView.layoutManager as? LinearLayoutManager
                ?: throw IllegalArgumentException("LayoutManager must be parent of LinearLayoutManager")
            autoScrollHelper.layoutManager = layoutManager
            autoScrollRecyclerView.addOnScrollListener(SliderScrollListener(autoScrollHelper, 0))
        }

        // Snaps each drag or fling to a single item, so one timer step moves the slider by one
        // item.
        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)

        // Connect the adapter to the list
        val adapterRecyclerView = binding.recyclerView
        if (sliderAdapter.recyclerView != adapterRecyclerView) {
            sliderAdapter.recyclerView = adapterRecyclerView
            val layoutManager = adapterRecyclerView.layoutManager as? LinearLayoutManager
                ?: throw IllegalArgumentException("LayoutManager must be parent of LinearLayoutManager")
            val adapter = adapterRecyclerView.adapter
                ?: throw IllegalArgumentException("Adapter must not be null")
            adapterRecyclerView.addOnScrollListener(ListScrollListener(layoutManager, adapter, 1))
        }

        // Track the current position of the list
        val positionRecyclerView = binding.recyclerView
        if (smoothScroller.recyclerView != positionRecyclerView) {
            smoothScroller.recyclerView = positionRecyclerView
            val layoutManager = positionRecyclerView.layoutManager as? LinearLayoutManager
                ?: throw IllegalArgumentException("LayoutManager must be parent of LinearLayoutManager")
            positionRecyclerView.addOnScrollListener(ListScrollListener(smoothScroller, layoutManager))
        }
    }

    fun bind(item: HorizontalSliderItem) {
        // A hidden title still leaves a 12 dp gap, because its text is cleared and its height is
        // fixed instead of collapsed.
        if (item.isShowTitle) {
            binding.title.text = item.title
            binding.title.layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT
        } else {
            binding.title.text = ""
            binding.title.layoutParams.height = dpToPx(12).toInt()
        }

        val recyclerView = binding.recyclerView
        // Only the SliderAdapter installed in init is handled; with any other adapter, bind does
        // nothing after setting the title.
        when (val adapter = recyclerView.adapter) {
            is SliderAdapter -> {
                adapter.setItems(item.items)
                val dotsLineView = binding.dotsLineView
                // The dots are rebuilt once the new items are in, again posted so they run later.
                dotsLineView.post {
                    DotsLineView.populateDots(dotsLineView)
                }
                recyclerView.scrollToPosition(smoothScroller.position)
                autoScroll = item.isScroll
                val controller = autoScrollHelper
                if (autoScroll) {
                    if (controller.recyclerView != null) {
                        controller.isRunning = true
                        // The null check keeps repeated binds from starting a second timer for the
                        // same controller.
                        if (controller.timer == null) {
                            // Advances the slider every 4 seconds
                            controller.timer = timer(initialDelay = 4000L, period = 4000L) {
                                // The timer body runs on the timer's own background thread, so it
                                // only reads the controller and posts the scroll to the view. It
                                // skips a tick if the list or the manager has been cleared.
                                val scrollView = controller.recyclerView ?: return@timer
                                val layoutManager = controller.layoutManager ?: return@timer
                                scrollView.post {
                                    // Example: with item 3 first visible, the next tick
                                    // smooth-scrolls to 4; an empty list reports -1, so the target
                                    // becomes 0.
                                    scrollView.smoothScrollToPosition(layoutManager.findFirstVisibleItemPosition() + 1)
                                }
                            }
                        }
                    }
                } else if (controller.recyclerView != null) {
                    controller.isRunning = false
                    controller.timer?.cancel()
                    controller.timer = null
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Cleanup runs only when the last bind turned auto-scroll on; cancelling stops further
        // ticks after the view has left the window.
        if (autoScroll) {
            val controller = autoScrollHelper
            if (controller.recyclerView != null) {
                controller.isRunning = false
                controller.timer?.cancel()
                controller.timer = null
            }
        }
        super.onDetachedFromWindow()
    }
}
