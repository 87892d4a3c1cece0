/*
 * Hosts the main page: it inflates its binding through MainPageInflater, shows the download queue
 * bar, and collects its view model's event flow with BottomNavigationCollector. The rest wires a
 * Hilt-style component manager by hand. Attaching creates one context wrapper, getContext and the
 * layout inflater hand out wrapped contexts, and generatedComponent builds its manager lazily
 * under a lock.
 */
package ui.mainpage

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import info.zalvirex.btv.R
import info.zalvirex.btv.databinding.FragmentMainPageBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class MainPageFragment : BaseLifecycleFragment(MainPageInflater),
    GeneratedComponentManager<Any> {
    private var contextWrapper: ContextWrapper? = null

    private var hasParentContext: Boolean = false

    /**
     * Creates the wrapper once per instance; later calls keep the first one, which the Activity
     * onAttach check compares against.
     */
    fun initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(),
              this)
            // (Hilt's flag needs its component; the app has none, so it stays off.)
        }
    }

    override fun getContext(): Context? {
        // Before attachment super.getContext is null, so this returns null instead of wrapping
        // nothing.
        if (super.getContext() == null && !hasParentContext) {
            return null
        }
        initContextWrapper()
        return contextWrapper
    }

    private val componentLock: Any = Any()

    @Volatile
    private var componentManager: FragmentComponentManager? = null

    private var injected: Boolean = false

    /**
     * Double-checked locking: the volatile read skips the lock once the manager exists, and the
     * second check inside stops two threads from each creating one.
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

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()

        if (!injected) {
            injected = true
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val context = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated for this fragment get a context that wraps the inflater's context
        // together with this fragment.
        return context.cloneInContext(FragmentComponentManager.createContextWrapper(context, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.findViewById<Toolbar>(R.id.toolbar)?.setNavigationIcon(null)
        (this.binding as FragmentMainPageBinding).downloadingView.setContent {
            DownloadQueueBar(this@MainPageFragment)
        }
    }

    override fun onAttach(activity: Activity) {
        // AndroidX's onAttach(Context) forwards here when the host has an activity, so on first
        // attach this runs before the wrapper exists and the null case passes.
        super.onAttach(activity)
        val currentContextWrapper = contextWrapper
        // Throws if a wrapper from an earlier attach belongs to a different activity, because the
        // cached wrapper would keep pointing at the old one.
        Preconditions.checkState(
          currentContextWrapper == null || FragmentComponentManager.findActivity(currentContextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments" + " should not be retained.")
        initContextWrapper()

        if (!injected) {
            injected = true
        }
    }

    public override val presenter: MainPageViewModel by viewModels()

    /**
     * Each call starts a fresh collection of the event flow in lifecycleScope and returns its Job
     * to the base class.
     */
    override fun createViewJob(): Job =
      presenter.eventFlow.onEach(BottomNavigationCollector(this)).launchIn(lifecycleScope)
}
