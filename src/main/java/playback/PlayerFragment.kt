/*
 * Hosts the video player: it reads the content URL and title from the arguments, gives them and
 * the binding's player view to the view model, then renders PlayerScreen in a Compose view. A job
 * collects the view model's effects and finishes the host activity on close. The other members
 * wrap the context and inflater through Hilt's fragment component manager, which is created lazily
 * under a lock.
 */
package playback

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import app.player4.PlayerBindingInflater
import app.player4.PlayerViewModel
import app.player5.PlayerEvent
import info.zalvirex.btv.databinding.FragmentPlayerBinding
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PlayerFragment : BaseLifecycleFragment(
    PlayerBindingInflater,
), GeneratedComponentManager<Any> {
    /**
     * Read outside the lock in generatedComponent, so volatile makes a write from another thread
     * visible.
     */
    @Volatile
    protected var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    protected var hiltContext: ContextWrapper? = null
    protected var contextInjected: Boolean = false
    protected var injected: Boolean = false
    override val presenter: PlayerViewModel by viewModels()

    /**
     * The second null check inside the lock stops two threads from each creating a manager.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) componentManager =
                    FragmentComponentManager(this)
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // With no base context yet, null is returned instead of wrapping a null context.
        if (super.getContext() == null && !contextInjected) return null
        initContext()
        return hiltContext
    }

    /**
     * Collection ends with lifecycleScope; a CLOSE effect does nothing if the fragment has no
     * activity.
     */
    override fun createViewJob(): Job {
        return presenter.effectFlow.onEach { effect ->
            when (effect) {
                PlayerEvent.CLOSE -> activity?.finish()
            }
        }.launchIn(lifecycleScope)
    }

    private fun initContext() {
        // Wraps only once, so repeated attaches and getContext calls reuse one wrapper.
        if (hiltContext == null) {
            val context = super.getContext()
            hiltContext = FragmentComponentManager.createContextWrapper(context, this)
            // (Hilt's flag needs its component; the app has none, so it stays off.)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContext()
        if (!injected) {
            injected = true
            // Injection is done by InjectingFragment; there is no Hilt component to ask.
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through the clone see the component manager's wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing URL throws IllegalArgumentException; a missing title becomes an empty string.
        val url = requireNotNull(arguments?.getString("ARG_CONTENT_URL")) { "contentUrl == null" }
        val title = arguments?.getString("ARG_TITLE")
        val viewModel = presenter
        val player = (binding as FragmentPlayerBinding).videoPlayer
        viewModel.url = url
        viewModel.title = title.orEmpty()
        viewModel.player = player
        // The view model holds url, title and player before the base onViewCreated runs.
        super.onViewCreated(view, savedInstanceState)
        (binding as FragmentPlayerBinding).composeView.setContent {
            PlayerScreen(viewModel = presenter)
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val hiltContext = hiltContext
        // Fails if an existing wrapper belongs to a different activity than the one now attaching.
        dagger.hilt.internal.Preconditions.checkState(hiltContext == null || FragmentComponentManager.findActivity(hiltContext) === activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        initContext()
        if (!injected) {
            injected = true
            // Injection is done by InjectingFragment; there is no Hilt component to ask.
        }
    }
}
