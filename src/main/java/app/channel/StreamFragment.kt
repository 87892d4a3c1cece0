/*
 * Shows the Compose channel screen for the stream whose id onCreate copies from the arguments into
 * the view model. Messages from the view model are collected on the lifecycle scope and handled as
 * navigation. The purchase and device-selection launchers deliver their results through
 * ActivityResultHandler. The context and the inflater are wrapped by the Hilt fragment component
 * manager, and the context wrapper is built on first need and then reused.
 */
package app.channel

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import app.base.ScopedViewModel
import app.billing.PurchaseContract
import app.remote.DeviceSelectContract
import info.zalvirex.btv.databinding.FragmentComposeBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class StreamFragment() : BaseLifecycleFragment(FragmentComposeBinding::inflate), dagger.hilt.internal.GeneratedComponentManager<Any> {
    val viewModel: ChannelViewModel by viewModels()
    override val presenter: ScopedViewModel get() = viewModel
    var contextWrapper: android.content.ContextWrapper? = null
    var isContextWrapped = false
    /**
     * Volatile, so a manager written inside the lock is visible to threads that read it outside
     * the lock.
     */
    @Volatile var componentManager: dagger.hilt.android.internal.managers.FragmentComponentManager? = null
    val lock = Any()
    var injected = false

    /**
     * Collection runs on the lifecycle scope, so it stops when that scope is cancelled.
     */
    override fun createViewJob() = viewModel.messages.onEach { this@StreamFragment.handleNavigationEvent(it) }.launchIn(this@StreamFragment.lifecycleScope)
    /**
     * Both launchers are registered as fields, so registration happens before the fragment is
     * created.
     */
    val purchaseLauncher: ActivityResultLauncher<Any?> = registerForActivityResult(PurchaseContract<Any, Any>(0), ActivityResultHandler(this, 0))
    val exitLauncher: ActivityResultLauncher<Unit?> = registerForActivityResult(DeviceSelectContract(), ActivityResultHandler(this, 1)::onActivityResult)

    // Lazily creates the component manager with double-checked locking.
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager(this)
                }
            }
        }
        // The !! holds because the field is set under the lock before this line and is never
        // cleared.
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // Returns null while there is no base context, unless isContextWrapped is set.
        if (super.getContext() == null && !isContextWrapped) return null
        ensureContextWrapper()
        return contextWrapper
    }

    fun ensureContextWrapper() {
        if (contextWrapper == null) {
            // Reads the superclass context, because calling this class's getContext here would
            // recurse.
            val baseContext = super.getContext()
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(baseContext, this)
            // (Hilt's flag needs its component; the app has none, so it stays off.)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        if (!injected) {
            injected = true
            // Injection is done by InjectingFragment; there is no Hilt component to ask.
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated by this fragment get the component manager's wrapper as their context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!! as FragmentComposeBinding).composeView.setContent {
            ChannelScreen(viewModel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle throws, but a bundle without the key yields 0 from getInt rather than
        // null.
        val id = arguments?.getInt("ARG_STREAM_ID") ?: throw IllegalArgumentException("stream id == null")
        viewModel.tvId = id
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        // Fails when an existing wrapper belongs to a different activity from the one now
        // attaching.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        ensureContextWrapper()
        if (!injected) {
            injected = true
            // Injection is done by InjectingFragment; there is no Hilt component to ask.
        }
    }
}
