package downloaded

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import app.playback.DismissEventObserver
import app.playback.PlayerViewModel
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import info.zalvirex.btv.databinding.FragmentPlayerBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DownloadedPlayerFragment : BaseLifecycleFragment(FragmentPlayerBinding::inflate),
    GeneratedComponentManager<Any> {
    /**
     * NONE does no locking, so the first access must come from a single thread. The value is the
     * owner produced by selector 29.
     */
    private val viewModelImpl = viewModels<PlayerViewModel>()
    private var componentContext: ContextWrapper? = null
    private var contextInitialized = false
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    private var injected = false

    /**
     * Double-checked with a volatile field, so ComponentManager is created at most once even under
     * concurrent calls.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override val presenter: PlayerViewModel get() = viewModelImpl.value

    override fun getContext(): Context? {
        // Returns null before attach. Once contextInitialized is true, the wrapper is returned
        // even after the base context goes away.
        if (super.getContext() == null && !contextInitialized) return null
        ensureContextInitialized()
        return componentContext
    }

    override fun createViewJob(): Job =
        viewModelImpl.value.events.onEach(DismissEventObserver(this)).launchIn(lifecycleScope)

    private fun ensureContextInitialized() {
        if (componentContext == null) {
            // The wrapper is built once. contextInitialized is whatever PlayerUtils reports for
            // the current context.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            // (Hilt's flag needs its component; the app has none, so it stays off.)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextInitialized()
        // injected keeps the component check to one run when both onAttach overloads fire.
        if (!injected) {
            injected = true
            // Injection is done by InjectingFragment; there is no Hilt component to ask.
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated by this fragment get the wrapped context instead of the raw one.
        val wrapped = FragmentComponentManager.createContextWrapper(inflater, this)
        return inflater.cloneInContext(wrapped)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws only when arguments is null, because Bundle.getInt yields 0 for an absent key.
        val ekId = arguments?.getInt("ARG_EK_ID") ?: throw IllegalArgumentException("ekId == null")
        val epId = arguments?.getInt("ARG_EP_ID") ?: throw IllegalArgumentException("epId == null")
        val presenter = viewModelImpl.value
        val videoPlayer = (binding as FragmentPlayerBinding).videoPlayer
        // Season, episode and player are set before super.onViewCreated so the base setup sees
        // them.
        presenter.selectedSeason = ekId
        presenter.selectedEpisode = epId
        presenter.player = videoPlayer

        super.onViewCreated(view, savedInstanceState)
        (binding as FragmentPlayerBinding).composeView.setContent {
            DownloadedPlayerScreen(presenter)
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = componentContext
        // Throws if the fragment is reattached to an activity other than the one behind the
        // existing wrapper.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContextInitialized()
        if (!injected) {
            injected = true
            // Injection is done by InjectingFragment; there is no Hilt component to ask.
        }
    }
}
