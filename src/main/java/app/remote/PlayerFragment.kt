/*
 * Runs the remote-control screen: it wires the layout's buttons, sliders and progress bar to
 * listener objects, each built with this fragment and an integer, and the presenter's dataState
 * flow carries BannerModel actions onward. While the view job runs, it collects the view model's
 * state and redraws the progress bar and time labels on every UpdateProgress. Hilt's plumbing is
 * wired by hand here: a FragmentComponentManager built lazily, a wrapped context made on first
 * attach or getContext, and a layout inflater cloned over such a wrapper. Device picks come back
 * through deviceSelectionLauncher and go to deviceSelectionSuspend.
 */
package app.remote

import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import dagger.hilt.internal.GeneratedComponentManager
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.viewModels
import app.base.BaseLifecycleFragment
import app.player.PlayerProgressListener
import app.tv.device.BannerModel
import app.tv.device.UpdateProgress
import dagger.hilt.internal.Preconditions
import info.zalvirex.btv.databinding.FragmentRemoteControlBinding
import app.util.ResponseMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PlayerFragment : BaseLifecycleFragment(RemoteControlInflater), GeneratedComponentManager<Any> {

    /**
     * Wrapper around the host context, built once by initPlayerContext; getContext hands this out
     * in place of the raw context.
     */
    private var playerContext: ContextWrapper? = null
    /**
     * Read only by getContext; while it is false, a null base context makes getContext return
     * null.
     */
    private var hasHiltContext = false

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private var injectionFlag = false
    private val lock = Any()
    /**
     * Set by whichever onAttach overload runs first, so the injection block runs only once per
     * instance.
     */
    private var injected = false

    /**
     * The view model is scoped to this fragment and is created on first access through presenter.
     */
    private val viewModelLazy: Lazy<DeviceRemoteViewModel> = viewModels()

    /**
     * Casts the base class binding to the remote-control layout's binding, so that its views can
     * be reached by name.
     */
    val remoteBinding get() = binding as FragmentRemoteControlBinding

    /**
     * Registered during construction, since result launchers must be registered before the
     * fragment is created. A null result still reaches deviceSelectionSuspend, which ignores it.
     */
    val deviceSelectionLauncher = registerForActivityResult(DeviceSelectContract()) { device ->
        lifecycleScope.launch { deviceSelectionSuspend(device, presenter) }
    }

    override fun generatedComponent(): Any {
        // Double-checked locking: the outer check skips the lock once set, and the inner one stops
        // two racing threads from each building a FragmentComponentManager.
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        // The !! cannot fail here, because both paths above leave componentManager set.
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // Before attach the base context is null, so null is returned; after attach the wrapper is
        // built on first call and then reused.
        return if (super.getContext() == null && !hasHiltContext) null else {
            initPlayerContext()
            playerContext
        }
    }

    /**
     * Only UpdateProgress changes the UI; every other state is ignored. The Job is launched in
     * lifecycleScope, and the returned handle lets the caller cancel it.
     */
    override fun createViewJob(): Job = presenter.state.onEach { action ->
        when (action) {
            is UpdateProgress -> updateProgress(action.position, action.duration)
            else -> {}
        }
    }.launchIn(lifecycleScope)

    fun dispatchAction(action: BannerModel) {
        // Launched so that callers such as click listeners need not suspend; the emit is dropped
        // if lifecycleScope is already cancelled.
        lifecycleScope.launch {
            presenter.dataState.emit(action)
        }
    }

    override val presenter: DeviceRemoteViewModel get() = viewModelLazy.value

    fun hideProgress() {
        with(remoteBinding) {
            positionProgress.setVisibility(View.GONE)
            currentShowTime.setVisibility(View.GONE)
            allShowTime.setVisibility(View.GONE)
        }
    }

    fun initPlayerContext() {
        if (playerContext == null) {
            // Runs once, since later calls find playerContext set. That keeps the onAttach
            // overloads and getContext idempotent.
            playerContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            // (Hilt's flag needs its component; the app has none, so it stays off.)
        }
    }

    fun showProgress() {
        with(remoteBinding) {
            positionProgress.setVisibility(View.VISIBLE)
            currentShowTime.setVisibility(View.VISIBLE)
            allShowTime.setVisibility(View.VISIBLE)
        }
    }

    /**
     * With position 30 and duration 120, both labels are filled and the bar shows 30 of 120. With
     * duration 0, the values are still written but all three views are hidden.
     */
    fun updateProgress(position: Int, duration: Int) {
        with(remoteBinding) {
            currentShowTime.text = ResponseMapper.formatTime(position)
            allShowTime.text = ResponseMapper.formatTime(duration)
            // Max is set before progress because ProgressBar clamps progress to the current max,
            // and a smaller old max would cut the new position short.
            positionProgress.max = duration
            positionProgress.progress = position
            if (duration > 0) {
                currentShowTime.visibility = View.VISIBLE
                allShowTime.visibility = View.VISIBLE
                positionProgress.visibility = View.VISIBLE
            } else {
                currentShowTime.visibility = View.GONE
                allShowTime.visibility = View.GONE
                positionProgress.visibility = View.GONE
            }
        }
    }

    /**
     * The androidx Fragment's onAttach(Context) also calls onAttach(Activity) when hosted by an
     * activity, so both overloads can run; the injected flag and initPlayerContext's null check
     * keep the work single.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initPlayerContext()
        if (!injected) {
            injected = true
            // Resolves the generated injector component
            // Injection is done by InjectingFragment; there is no Hilt component to ask.
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this inflater see the wrapped context instead of the bare host
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    /**
     * Listener integers are passed through as given, and each listener class reads its own. The
     * same number can recur across classes, as 12 does for selectDeviceButton and
     * PlayerProgressListener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(remoteBinding) {
            playButton.setOnClickListener(RemoteButtonClickListener(this@PlayerFragment, 9))
            pauseButton.setOnClickListener(RemoteButtonClickListener(this@PlayerFragment, 10))
            powerButton.setOnClickListener(RemoteButtonClickListener(this@PlayerFragment, 11))
            selectDeviceButton.setOnClickListener(RemoteButtonClickListener(this@PlayerFragment, 12))
            contentCaption.setOnClickListener(RemoteButtonClickListener(this@PlayerFragment, 13))
            positionProgress.setOnPlayerProgressListener(PlayerProgressListener(this@PlayerFragment, 12))

            remoteControlButtons.apply {
                button0.setOnClickListener(RemoteButtonClickListener(this@PlayerFragment, 0))
                button1.setOnClickListener(RemoteButtonClickListener(this@PlayerFragment, 1))
                button2.setOnClickListener(RemoteButtonClickListener(this@PlayerFragment, 2))
                button3.setOnClickListener(RemoteButtonClickListener(this@PlayerFragment, 3))
                button4.setOnClickListener(RemoteButtonClickListener(this@PlayerFragment, 4))
                button5.apply {
                    setOnClickListener(RemoteButtonClickListener(this@PlayerFragment, 5))
                    // Besides its click listener, button5 also gets a touch listener, as slider4
                    // and slider5 do below.
                    setOnTouchListener(TouchFeedbackListener(this@PlayerFragment, 2))
                }
                button6.setOnClickListener(RemoteButtonClickListener(this@PlayerFragment, 6))
                button7.setOnClickListener(RemoteButtonClickListener(this@PlayerFragment, 7))
                button8.setOnClickListener(RemoteButtonClickListener(this@PlayerFragment, 8))
                // Every slider gets two separate AutoScrollController instances, one run when a
                // press starts and one when it ends, each with its own integer.
                slider0.apply {
                    onPressStart = AutoScrollController(this@PlayerFragment, 3)
                    onPressEnd = AutoScrollController(this@PlayerFragment, 4)
                }
                slider1.apply {
                    onPressStart = AutoScrollController(this@PlayerFragment, 5)
                    onPressEnd = AutoScrollController(this@PlayerFragment, 6)
                }
                slider2.apply {
                    onPressStart = AutoScrollController(this@PlayerFragment, 7)
                    onPressEnd = AutoScrollController(this@PlayerFragment, 8)
                }
                slider3.apply {
                    onPressStart = AutoScrollController(this@PlayerFragment, 9)
                    onPressEnd = AutoScrollController(this@PlayerFragment, 10)
                }
                slider4.apply {
                    onPressStart = AutoScrollController(this@PlayerFragment, 11)
                    onPressEnd = AutoScrollController(this@PlayerFragment, 0)
                    setOnTouchListener(TouchFeedbackListener(this@PlayerFragment, 0))
                }
                slider5.apply {
                    onPressStart = AutoScrollController(this@PlayerFragment, 1)
                    onPressEnd = AutoScrollController(this@PlayerFragment, 2)
                    setOnTouchListener(TouchFeedbackListener(this@PlayerFragment, 1))
                }
            }
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // This throws IllegalStateException if the wrapper was built for a different activity,
        // which happens when the same instance is attached again to a new host.
        Preconditions.checkState(
            playerContext == null || FragmentComponentManager.findActivity(playerContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initPlayerContext()
        if (!injected) {
            injected = true
            // Injection is done by InjectingFragment; there is no Hilt component to ask.
        }
    }
}
