/*
 * Player fragment that manages its own Hilt fragment plumbing: it lazily builds a
 * FragmentComponentManager, wraps its context and layout inflater through that manager, and marks
 * itself injected on the first attach. On view creation it reads a stream id and optional start
 * and end times from its arguments and hands them, along with the binding's video player, to the
 * FiltersViewModel. It then lets the base class continue and sets the Compose content. The view
 * model is created lazily through viewModels(), serves as the presenter, and supplies the events
 * that createViewJob collects.
 */
package app.playback3

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import app.base.ScopedViewModel
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import app.ui.binding.PlayerBinding2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import theme.AppTheme

class HiltPlayerFragment : BaseLifecycleFragment(PlayerBinding2::inflate), GeneratedComponentManager<Any> {
    private var injected = false

    private val viewModelLazy: Lazy<FiltersViewModel> = viewModels()

    override val presenter: ScopedViewModel get() = viewModelLazy.value

    /**
     * Each call collects the view model's events into a PlayerFinishSuspend bound to this
     * fragment; the Job runs in lifecycleScope, so collection is cancelled when the fragment's
     * lifecycle is destroyed.
     */
    override fun createViewJob(): Job {
        val evFlow = viewModelLazy.value.events
        val collector = PlayerFinishSuspend(this)
        return evFlow.onEach(collector).launchIn(lifecycleScope)
    }

    override fun generatedComponent(): Any {
        // Double-checked locking: the unlocked check skips the lock once the manager exists, and
        // the recheck inside stops two threads from each creating one; @Volatile makes the write
        // visible to other threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    private val componentLock = Any()
    @Volatile
    private var componentManager: FragmentComponentManager? = null

    private var contextReady: Boolean = false
    private var contextWrapper: android.content.ContextWrapper? = null
    override fun getContext(): Context? {
        // Null is returned only while the base fragment has no context and contextReady is false;
        // otherwise the wrapper is created on demand and returned instead of the raw context.
        if (super.getContext() == null && !contextReady) {
            return null
        }
        ensureContextWrapper()
        return contextWrapper
    }

    fun ensureContextWrapper() {
        // The wrapper is built once; later calls keep the first one, which is why onAttach checks
        // that it still belongs to the same activity.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            // (Hilt's flag needs its component; the app has none, so it stays off.)
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        // Fails when an earlier attach built a wrapper around a different activity, meaning this
        // fragment instance was reused across activities.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments " +
                    "should not be retained."
        )
        ensureContextWrapper()
        injectIfNecessary()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both attach paths create the wrapper first and then run the one-time injection step.
        ensureContextWrapper()
        injectIfNecessary()
    }

    // Injection runs only on the first attach.
    protected open fun injectIfNecessary() {
        if (!injected) {
            injected = true
            // Injection is done by InjectingFragment; there is no Hilt component to ask.
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // The inflater is cloned into a component-aware context wrapper, so views inflated for
        // this fragment see that context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Bundle.getInt returns 0 for a missing key, so this throws only when arguments itself is
        // null.
        val streamId = arguments?.getInt("ARG_STREAM_ID")
            ?: throw IllegalArgumentException("streamId == null")
        // Zero means absent: a missing or 0L ARG_START gives null, while 1500L stays 1500L.
        val startTime = arguments?.getLong("ARG_START")?.takeIf { it != 0L }
        val endTime = arguments?.getLong("ARG_END")?.takeIf { it != 0L }
        // The view model is configured before super.onViewCreated, so the base class sees the
        // content id, times and player already set.
        viewModelLazy.value.apply {
            val videoPlayer = (binding as PlayerBinding2).videoPlayer
            contentId = streamId
            this.startTime = startTime
            this.endTime = endTime
            player = videoPlayer
        }

        super.onViewCreated(view, savedInstanceState)
        (binding as PlayerBinding2).composeView.setContent {
            AppTheme.ProvideTheme(null, null, null, null) {
                AppPlayer()
            }
        }
    }
}
