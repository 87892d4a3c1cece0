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
import app.checks.StateChecks
import app.component.ComponentManager
import app.component.FragmentContextWrapper
import app.component.GeneratedComponentHolder
import app.player.util.PlayerUtils
import app.ui.binding.PlayerBinding2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class HiltPlayerFragment : BaseLifecycleFragment(ConfigUtils.DEFAULT), GeneratedComponentHolder {
    private var injected = false

    private val viewModelLazy: Lazy<FiltersViewModel> = viewModels()

    override fun getNamed(): ScopedViewModel = viewModelLazy.value

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            val base = super.defaultViewModelProviderFactory
            return PlayerUtils.createFragmentViewModel(this, base)
        }

    override fun createViewJob(): Job {
        val evFlow = viewModelLazy.value.events
        val collector = AutoScrollController(this)
        return evFlow.onEach(collector).launchIn(lifecycleScope)
    }

    override fun generatedComponent(): Any {
        // The lock ensures only one ComponentManager is created if threads race; @Volatile lets
        // the unlocked check see an instance another thread already set.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    private val componentLock = Any()
    @Volatile
    private var componentManager: ComponentManager? = null

    private var contextReady: Boolean = false
    private var contextWrapper: FragmentContextWrapper? = null
    override fun getContext(): Context? {
        // Before attach this returns null unless the context fix flag was already turned on;
        // otherwise the wrapper is returned even when detached.
        if (super.getContext() == null && !contextReady) {
            return null
        }
        ensureContextWrapper()
        return contextWrapper
    }

    fun ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentContextWrapper(super.getContext(), this)
            // The flag is read only once, when the wrapper is first built.
            contextReady = PlayerUtils.isGetContextFixEnabled(super.getContext())
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        // The wrapper is never rebuilt, so attaching to a second activity fails this check instead
        // of keeping the old context.
        StateChecks.checkState(
            wrapper == null || ComponentManager.unwrapContext(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments " +
                    "should not be retained."
        )
        ensureContextWrapper()
        injectIfNecessary()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        injectIfNecessary()
    }

    // Injection runs only on the first attach.
    protected open fun injectIfNecessary() {
        // The flag is set before the component lookup, so a lookup that throws is not retried on a
        // later attach.
        if (!injected) {
            injected = true
            (generatedComponent() as PaymentType).javaClass
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated by this fragment get the wrapped context rather than the activity's.
        return inflater.cloneInContext(FragmentContextWrapper(inflater, this))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Bundle.getInt gives 0 for a missing key, so this throws only when arguments itself is
        // null.
        val streamId = arguments?.getInt("ARG_STREAM_ID")
            ?: throw IllegalArgumentException("streamId == null")
        // A missing key and an explicit 0 both become null, meaning unset.
        val startTime = arguments?.getLong("ARG_START")?.takeIf { it != 0L }
        val endTime = arguments?.getLong("ARG_END")?.takeIf { it != 0L }
        viewModelLazy.value.apply {
            val videoPlayer = (binding as PlayerBinding2).videoPlayer
            contentId = streamId
            this.startTime = startTime
            this.endTime = endTime
            player = videoPlayer
        }

        super.onViewCreated(view, savedInstanceState)
        (binding as PlayerBinding2).composeView.setContent {
            AppTheme {
                AppPlayer()
            }
        }
    }
}
