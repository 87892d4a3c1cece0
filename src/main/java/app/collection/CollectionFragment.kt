/*
 * Shows a collection screen in Compose. It stores the collection type from its arguments in the
 * SearchViewModel and sends the view model's events to ContentNavigationHandler while the view job
 * runs. It also does by hand what Hilt generates for a fragment: it creates a
 * FragmentComponentManager lazily, wraps its context and clones its inflater with a component
 * context wrapper.
 */
package app.collection

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import app.base.ScopedViewModel
import app.drawer.BaseDrawerActivity
import androidx.core.os.BundleCompat
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import info.zalvirex.btv.databinding.FragmentComposeBinding
import items.ParcelableToken
import items.ScreenAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CollectionFragment : BaseLifecycleFragment(
    FragmentComposeBindingInflater
), GeneratedComponentManager<Any> {


/* ---------- manual Hilt glue ---------- */
private var componentContext: ContextWrapper? = null
/**
 * It stays false in this class, so getContext returns null whenever the fragment has no host
 * context.
 */
private var contextFromFallback = false

/**
 * Volatile together with componentLock gives double-checked locking, so concurrent callers of
 * generatedComponent create at most one manager.
 */
@Volatile
private var componentManager: FragmentComponentManager? = null
private val componentLock = Any()
private var injected = false

private val viewModel: SearchViewModel by viewModels()

override fun generatedComponent(): Any {
    if (componentManager == null) {
        synchronized(componentLock) {
            if (componentManager == null) componentManager = FragmentComponentManager(this)
        }
    }
    return componentManager!!.generatedComponent()
}

override val presenter: ScopedViewModel get() = viewModel

/**
 * Callers of getContext or requireContext receive the component wrapper instead of the raw host
 * context; ensureComponentContext creates the wrapper on first access.
 */
override fun getContext(): Context? {
    if ((super.getContext() == null) && !contextFromFallback) return null
    ensureComponentContext()
    return componentContext
}

/*--------------------------------------*/

override fun createViewJob(): Job =
    viewModel.eventFlow
        .onEach { ContentNavigationHandler(this)(it as ScreenAction) }
        .launchIn(lifecycleScope)

private fun ensureComponentContext() {
    if (componentContext == null) {
        componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
        // (Hilt's FragmentGetContextFix flag needs its component; the app has none, so it stays off.)
    }
}

override fun onAttach(context: Context) {
    super.onAttach(context)
    ensureComponentContext()
    if (!injected) {
        injected = true
        // Injection is done by InjectingFragment; there is no Hilt component to ask.
    }
}

override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // A missing bundle and a missing ARG_COLLECTION_TYPE entry both give null and take the else
    // branch.
    val type = arguments?.let { BundleCompat.getParcelable(it,
        "ARG_COLLECTION_TYPE",
        ParcelableToken::class.java
    ) }
    if (type != null) {
        (activity as? BaseDrawerActivity)?.setPageTitle(type.token)

        viewModel.apply  {
            collectionType = type
        }
    } else {
        // Защита от некорректного запуска.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}

/**
 * The inflater is cloned with a component context wrapper, so views it inflates get that wrapper
 * as their context.
 */
override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
    super.onGetLayoutInflater(savedInstanceState).let { base ->
        base.cloneInContext(FragmentComponentManager.createContextWrapper(base, this))
    }

override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (binding as FragmentComposeBinding).composeView.setContent {
        CollectionScreen(presenter)
    }
}

override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    val ctx = componentContext
    // On a first attach the wrapper is still null and the check passes; on a later attach it fails
    // unless the wrapper was built for this same activity.
    Preconditions.checkState(
        ctx == null || FragmentComponentManager.findActivity(ctx) === activity,
        "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained."
    )
    ensureComponentContext()
    if (!injected) { injected = true }
}
}
