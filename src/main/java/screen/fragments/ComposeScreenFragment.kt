/*
 * Shows a Compose screen driven by ScreenViewModel inside a binding-based fragment, and finishes
 * the host activity on close events. A FragmentComponentManager, created lazily under a lock,
 * supplies the generated component and the context wrappers. The fragment's context and its layout
 * inflater are both wrapped through that manager, and the wrapper is made on first attach or first
 * context access. The injected flag is only set here; no members are injected.
 */
package screen.fragments

import kotlinx.coroutines.Job
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import dagger.hilt.internal.GeneratedComponentManager
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import app.base.ScopedViewModel
import info.zalvirex.btv.databinding.FragmentComposeBinding
import kotlin.jvm.Volatile
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import viewmodels.ScreenViewModel

class ComposeScreenFragment : BaseLifecycleFragment(FragmentComposeBinding::inflate), GeneratedComponentManager<Any> {

    private val componentLock = Any()
    /**
     * Volatile, so that the unlocked null check in componentManager sees a manager published by
     * another thread.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private var injected = false
    private var injectedContext: ContextWrapper? = null
    private var contextInjected = false

    private val viewModel: ScreenViewModel by viewModels()


    override fun generatedComponent(): Any = componentManager().generatedComponent()
    /**
     * Double-checked locking: the second check inside the lock keeps two threads from each
     * creating a manager.
     */
    private fun componentManager(): FragmentComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    /** A close click finishes the host activity. */
    override fun createViewJob(): Job = viewModel.closeEvents.onEach { requireActivity().finish() }.launchIn(lifecycleScope)
    override val presenter: ScopedViewModel get() = viewModel

    /**
     * Before attach, the base context is null and so is the result; after attach, the wrapper is
     * built if needed and returned in place of the base context.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !contextInjected) {
            return null
        }

        injectIfNecessary()
        return injectedContext
    }

    private fun injectIfNecessary() {
        // The wrapper is built only once, so later calls keep the first one even if the base
        // context changes.
        if (injectedContext == null) {
            injectedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            // (Hilt's flag needs its component; the app has none, so it stays off.)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectIfNecessary()
        if (!injected) {
            injected = true
            // Injection is done by InjectingFragment; there is no Hilt component to ask.
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val fragmentInflater = super.onGetLayoutInflater(savedInstanceState)
        // Inflating through a clone bound to the wrapper gives the inflated views the
        // component-aware context.
        return fragmentInflater.cloneInContext(FragmentComponentManager.createContextWrapper(fragmentInflater, this))
    }

    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val componentContext = injectedContext
        // This throws if an earlier attach built a wrapper for a different activity, as happens
        // with a retained fragment.
        dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        injectIfNecessary()
        if (!injected) {
            injected = true
            // Injection is done by InjectingFragment; there is no Hilt component to ask.
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as FragmentComposeBinding).composeView.setContent {
            ComposeScreen(viewModel)
        }
    }
}
