/*
 * Hosts the player screen. It copies the season and episode ids from its arguments into the lazily
 * created PlayerViewModel, hands it the binding's video player, and then sets the Compose content.
 * It also holds a component: the manager is built once under a lock, and the context is wrapped in
 * a FragmentContextWrapper on the first attach or getContext call. Both onAttach overloads run the
 * component cast only once, through the injected flag. createViewJob collects the view model's
 * effects into PlayerEffectAction in lifecycleScope.
 */
package app.playback

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import app.base.ScopedViewModel
import app.checks.Checks
import app.component.GeneratedComponentHolder
import app.composable.ComposableLambda
import app.databinding.FragmentPlayerBinding
import app.dispatch.DispatchLambda
import app.dispatch.OwnerLazyFunction0
import app.player.util.PlayerUtils
import app.lambdas.SelectorFunction0
import app.util.ComponentManager
import app.util.FragmentContextWrapper
import app.viewmodel.LazyViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PlayerFragment : BaseLifecycleFragment<FragmentPlayerBinding>(FragmentPlayerBinding::inflate),
    GeneratedComponentHolder {
    /**
     * Uses LazyThreadSafetyMode.NONE, so it must be read from a single thread. SwitchedFunction0
     * with selector 0 runs the SelectorFunction0 and casts the result to ViewModelStoreOwner.
     */
    private val lazyDelegate = lazy(LazyThreadSafetyMode.NONE, SwitchedFunction0(SelectorFunction0(this, 29), 0))
    private val viewModelImpl = LazyViewModel(PlayerViewModel::class, OwnerLazyFunction0(lazyDelegate, 23), DispatchLambda(29, this, lazyDelegate), OwnerLazyFunction0(lazyDelegate, 24))
    private var componentContext: FragmentContextWrapper? = null
    private var contextInitialized = false
    /**
     * Volatile so that the double-checked lock in generatedComponent sees a fully built manager
     * from any thread.
     */
    @Volatile
    private var componentManager: ComponentManager? = null
    private val componentLock = Any()
    /**
     * Set by the first onAttach of either overload, so the component cast runs once per instance.
     */
    private var injected = false

    override fun generatedComponent(): Any {
        // The unlocked test skips the lock once the manager exists, and the inner test stops two
        // threads from building two managers.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getPresenter(): ScopedViewModel = viewModelImpl.value

    override fun getContext(): Context? {
        // Before attach both are unset, so this returns null. Once contextInitialized is true, the
        // stored wrapper is still returned even if the super context later becomes null.
        if (super.getContext() == null && !contextInitialized) return null
        ensureContextInitialized()
        return componentContext
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        PlayerUtils.createFragmentViewModel(
            this,
            super.getDefaultViewModelProviderFactory()
        )

    override fun createViewJob(): Job =
        viewModelImpl.value.effects.onEach(PlayerEffectAction(this)).launchIn(lifecycleScope)

    private fun ensureContextInitialized() {
        if (componentContext == null) {
            componentContext = FragmentContextWrapper(super.getContext(), this)
            contextInitialized = PlayerUtils.isGetContextFixEnabled(super.getContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextInitialized()
        if (!injected) {
            injected = true
            // Only checks the component; no members are injected here
            generatedComponent() as PlayerComponent
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated for this fragment get a context that wraps this fragment, not the plain
        // inflater context.
        val wrapped = FragmentContextWrapper(inflater, this)
        return inflater.cloneInContext(wrapped)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing arguments Bundle throws IllegalArgumentException. A missing key alone does
        // not, because getInt then returns 0.
        val ekId = arguments?.getInt("ARG_EK_ID") ?: throw IllegalArgumentException("ekId == null")
        val epId = arguments?.getInt("ARG_EP_ID") ?: throw IllegalArgumentException("epId == null")
        val presenter = viewModelImpl.value
        val videoPlayer = binding!!.videoPlayer
        // Season, episode and player are set before super.onViewCreated runs, so they are in place
        // for whatever the base class starts.
        presenter.selectedSeason = ekId
        presenter.selectedEpisode = epId
        presenter.player = videoPlayer

        super.onViewCreated(view, savedInstanceState)
        binding!!.composeView.setContent(
            ComposableLambda(1881179621, ContentLambda(this, 1), true)
        )
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = componentContext
        // Fails when a wrapper already exists for a different activity, because the stored wrapper
        // would still point at the old one.
        Checks.checkState(
            wrapper == null || ComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContextInitialized()
        if (!injected) {
            injected = true
            // Only checks the component; no members are injected here
            generatedComponent() as PlayerComponent
        }
    }
}
