package app.menu

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import app.dispatch2.ComponentManager
import app.ui.common.GeneratedComponentHolder
import app.util3.CommonUtils
import info.zalvirex.btv.databinding.FragmentComposeBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Injects itself by hand. It wraps its context and injects the component into this fragment at
 * most once.
 */
class AuthFragment : BaseLifecycleFragment(FragmentComposeBindingInflater()), GeneratedComponentHolder {

    var componentContext: android.content.ContextWrapper? = null

    var contextInjected = false

    @Volatile
    var componentManager: ComponentManager? = null
    val componentLock = Any()

    var injected = false

    val viewModel: ProfileViewModel by viewModels()

    @Suppress("DEPRECATION")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = componentContext
        // Passes on first attach, or when the wrapped context resolves to the same activity.
        // Reattaching to a different activity fails this check.
        dagger.hilt.internal.Preconditions.checkState(
            contextWrapper == null ||
                ComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained.",
        )
        inject()
        if (!injected) {
            injected = true
            (generatedComponent() as GffComponent_Generated).injectProfileFragment(this@AuthFragment)
        }
    }

    /**
     * Returns the wrapped component context rather than the base one. It returns null before
     * attach unless contextInjected is set.
     */
    override fun getContext(): Context? {
        if ((super.getContext() != null || contextInjected)) {
            inject()
            return this.componentContext
        } else {
            return null
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        inject()
        if (!injected) {
            injected = true
            (generatedComponent() as GffComponent_Generated).injectProfileFragment(this@AuthFragment)
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val loadState = super.onGetLayoutInflater(savedInstanceState)
        // Cloning the inflater gives views inflated by this fragment the wrapped context.
        return loadState.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(loadState, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding as FragmentComposeBinding) {
            composeView.setContent { GffUi {
                MenuScreen(viewModel)
            } }
        }
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(this.componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return CommonUtils.defaultFactory(this, super.getDefaultViewModelProviderFactory())
    }

    override fun createViewModel(): ProfileViewModel = viewModel

    /**
     * Events are handled one at a time in lifecycleScope, so collection stops when the fragment's
     * lifecycle ends.
     */
    override fun observeEvents(): Job {
        val handler = NavigationEventHandler(this)
        return viewModel.navigation
            .onEach { handler.handle(it) }
            .launchIn(lifecycleScope)
    }

    /**
     * Only the first call builds the wrapper. contextInjected is read from the base context at
     * that moment.
     */
    fun inject() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this@AuthFragment)
            contextInjected = CommonUtils.isGetContextFixEnabled(super.getContext())
        }
    }
}
