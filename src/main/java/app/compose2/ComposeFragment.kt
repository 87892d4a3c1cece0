/*
 * Hosts the unsubscribe Compose UI inside a view binding and feeds it a fragment-scoped
 * UnsubscribeViewModel, whose packageId comes from the arguments. Close events from the view model
 * are collected in the lifecycle scope. Each one becomes an activity result carrying the chosen
 * cause, and then the activity finishes. The Hilt plumbing builds a component manager on demand
 * and creates a context wrapper once on first attach. Both getContext and the cloned inflater hand
 * out that wrapper, and a check rejects a reattach to another activity.
 */
package app.compose2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import app.base.ScopedViewModel
import android.content.ContextWrapper
import dagger.hilt.android.internal.managers.FragmentComponentManager as ComponentManager
import dagger.hilt.internal.GeneratedComponentManager as GeneratedComponentHolder
import dagger.hilt.internal.Preconditions as Checks
import app.subscription2.UnsubscribeUi
import androidx.core.view.WindowCompat
import android.content.Intent
import theme.AppTheme
import unsubscribe.CloseScreen
import info.zalvirex.btv.databinding.FragmentComposeBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ComposeFragment : BaseLifecycleFragment(FragmentComposeInflater()), GeneratedComponentHolder<Any?> {

    /**
     * Scoped to this fragment and created on the first value read. The presenter, onCreate,
     * createViewJob and the Compose content all share this one instance.
     */
    private val viewModelLazy = viewModels<UnsubscribeViewModel>()

    private var componentContext: ContextWrapper? = null

    private var contextFixEnabled = false

    private val componentLock = Any()

    @Volatile
    private var componentManager: ComponentManager? = null

    private var injectedFlag = false

    /**
     * Hands the base class the same view model instance, typed as ScopedViewModel.
     */
    override val presenter: ScopedViewModel
        get() = viewModelLazy.value

    /**
     * Double-checked locking on the volatile field builds at most one manager, even when first
     * calls race.
     */
    override fun generatedComponent(): Any? {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }

        return componentManager!!.generatedComponent()
    }

    private fun initContextIfNeeded() {
        if (componentContext == null) {
            // Reads the base Fragment context directly, because calling the getContext override
            // would recurse back here.
            val context = super.getContext()
            // Providing the Fragment's parent as context
            componentContext = ComponentManager.createContextWrapper(context, this)

            // Read only on first init, so the flag keeps its first value while componentContext
            // stays set. (Hilt's flag needs its component; the app has none, so it stays off.)
        }
    }

    override fun getContext(): Context? {
        // Nothing here sets contextFixEnabled, so this returns null while the base context is
        // null.
        if (super.getContext() == null && !contextFixEnabled) {
            return null
        }

        initContextIfNeeded()

        return componentContext
    }

    /**
     * Sends each close event from the view model to handleUiEvent. Collection runs in the
     * fragment's lifecycleScope until the returned Job is cancelled or the fragment is destroyed.
     */
    override fun createViewJob(): Job {
        return viewModelLazy.value.closeEvents
            .onEach { event -> handleUiEvent(event) }
            .launchIn(lifecycleScope)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        initContextIfNeeded()

        // Makes the injection step in the two onAttach overloads run once per instance.
        if (!injectedFlag) {
            injectedFlag = true
            // Injection is done by InjectingFragment; there is no Hilt component to ask.
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.window?.let {
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            // False asks for status-bar icons suited to a dark background.
            WindowCompat.getInsetsController(it, it.decorView).isAppearanceLightStatusBars = false
        }
        // Gets -1 only when arguments is null; a bundle without ARG_PACKAGE_ID gives 0, which is
        // Bundle.getInt's default.
        viewModelLazy.value.packageId = arguments?.getInt("ARG_PACKAGE_ID") ?: -1
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        var layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        var wrappedContext: Context =
            ComponentManager.createContextWrapper(layoutInflater, this)
        // Views inflated through this inflater get the fragment-bound wrapper as their context.
        return layoutInflater.cloneInContext(wrappedContext)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast holds because FragmentComposeInflater produces this binding type.
        with(binding as FragmentComposeBinding) {
            composeView.setContent {
                AppTheme.ProvideTheme(null, null, null, null) { UnsubscribeUi.SubscriptionStateContent(viewModelLazy.value) }
            }
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = componentContext
        // Runs before init, comparing the wrapper from any earlier attach with the new activity. A
        // first attach passes; a reattach to a different activity throws.
        Checks.checkState(
            contextWrapper == null
                    || ComponentManager.findActivity(contextWrapper) === activity
            ,
            "onAttach called multiple times with different Context! "
                    + "Hilt Fragments should not be retained."
        )

        initContextIfNeeded()

        if (!injectedFlag) {
            injectedFlag = true
            // Injection is done by InjectingFragment; there is no Hilt component to ask.
        }
    }

    /** Closes the survey with its result and the chosen cause, which PaymentContract kind 9 reads. */
    private fun handleUiEvent(event: CloseScreen) {
        // An event that arrives while no activity is attached is dropped.
        val activity = activity ?: return
        // The event's result becomes the activity's result code, and the cause title and text go
        // in as extras.
        activity.setResult(event.result, Intent().putExtra("EXTRA_CAUSE_TITLE", event.causeTitle).putExtra("EXTRA_CAUSE_TEXT", event.causeText))
        activity.finish()
    }
}
