/*
 * Hosts the push-permissions screen: it inflates a compose binding through the base fragment, sets
 * the page or toolbar title depending on the host activity, and shows NotificationsScreen. While
 * the view lives, it collects the view model's settings actions and opens system settings for each
 * one. The rest wires the fragment into Hilt's component machinery by hand. A context wrapper is
 * made once on attach, returned from getContext and also used to wrap the layout inflater, and the
 * component manager is created lazily under a lock.
 */
package app.notifications2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import app.drawer.BaseDrawerActivity
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import info.zalvirex.btv.databinding.FragmentComposeBinding
import info.zalvirex.btv.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import tv.obteza.phone.presentation.back.BackActivity

class NotificationsFragment :
    BaseLifecycleFragment(ComposeBindingInflater.instance),
    GeneratedComponentManager<Any> {

    /**
     * Lazy delegate; reading presenter takes its value, which creates the view model on first use.
     */
    private val viewModel = viewModels<NotificationsViewModel>()

    private var componentManager: android.content.ContextWrapper? = null
    private var disableGetContext = false
    @Volatile
    private var generatedComponent: FragmentComponentManager? = null
    private val componentLock = Any()
    private var injected = false

    override val presenter: NotificationsViewModel
        get() = viewModel.value

    override fun getContext(): Context? {
        // Before attach, super.getContext() is null, so null is returned unless disableGetContext
        // is set; otherwise the wrapper is built on demand.
        if (super.getContext() == null && !disableGetContext) {
            return null
        }
        ensureComponentManager()
        return componentManager
    }

    override fun generatedComponent(): Any {
        fun holder() = FragmentComponentManager(this)

        // Double-checked lazy creation of the component manager
        if (generatedComponent == null) {
            synchronized(componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = holder()
                }
            }
        }
        return generatedComponent!!.generatedComponent()
    }

    /**
     * Returns the collecting job to the base class; each SettingsAction from the view model is
     * passed to a NotificationSettingsOpener bound to this fragment.
     */
    override fun createViewJob(): Job = viewModel.value.updatesFlow
        .onEach(NotificationSettingsOpener(this)::invoke)
        .launchIn(lifecycleScope)

    private fun ensureComponentManager() {
        // The wrapper is built once; later attaches reuse it, and onAttach(Activity) checks that
        // it still belongs to the same activity.
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(
                super.getContext(),
                this
            )
            // (Hilt's flag needs its component; the app has none, so it stays off.)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentManager()
        if (!injected) {
            injected = true
            // Injection is done by InjectingFragment; there is no Hilt component to ask.
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        var result = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this inflater see the component context wrapper rather than the
        // plain host context.
        val contextWrapper = FragmentComponentManager.createContextWrapper(
            result,
            this
        )
        result = result.cloneInContext(
            contextWrapper
        )
        return result
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (
            activity as? BaseDrawerActivity)?.setPageTitle(
            R.string.push_permissions
        )
        (activity as? BackActivity)?.setToolbarTitle(
            R.string.push_permissions
        )
        // The base class holds the binding as a general type; this cast relies on
        // ComposeBindingInflater being passed to the constructor.
        val content = (binding as FragmentComposeBinding).composeView
        content.setContent {
            NotificationsScreen(this)
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val currentWrapper = componentManager
        // Fails if a wrapper from an earlier attach points to a different activity, so a retained
        // fragment cannot keep a stale context.
        Preconditions.checkState(
            (currentWrapper == null || FragmentComponentManager.findActivity(
                currentWrapper
            ) === activity),
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureComponentManager()
        if (!injected) {
            injected = true
            // Injection is done by InjectingFragment; there is no Hilt component to ask.
        }
    }

}
