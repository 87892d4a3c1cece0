/*
 * Shows the receipts list in a Compose view and opens each requested receipt url in a browser. The
 * fragment wires a Hilt FragmentComponentManager by hand: the manager is created lazily, and
 * getContext, onAttach and onGetLayoutInflater route the host context through its wrapper. Once
 * the view exists, it sets the host's title and hosts ReceiptsScreen. createViewJob turns each
 * OpenReceiptRequest from the view model into an activity start.
 */
package vi

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import app.base.ScopedViewModel
import app.drawer.BaseDrawerActivity
import app.ui.binding.ComposeFragmentBinding
import dagger.hilt.internal.Preconditions
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import dagger.hilt.internal.GeneratedComponentManager
import tv.obteza.phone.presentation.back.BackActivity
import info.zalvirex.btv.R
import account.BrowserIntent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ReceiptsFragment : BaseLifecycleFragment(ComposeBindingInflater) , GeneratedComponentManager<Any> {
    /**
     * Wrapped host context, built once by initComponentManager and returned by getContext from
     * then on.
     */
    private var componentContext: ContextWrapper? = null
    private var disableGetContext: Boolean = false
    private val componentLock = Any()
    @Volatile private var componentManager: FragmentComponentManager? = null
    /**
     * Set on the first attach, so later attaches skip the injection step.
     */
    private var injected: Boolean = false
    private val viewModel: ReceiptsViewModel by viewModels()
    /**
     * Double-checked locking with a volatile field ensures only one FragmentComponentManager is created per fragment.
     */
    public override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }
    override val presenter: ScopedViewModel get() = viewModel
    public override fun getContext(): Context? {
        // With no host context yet, this returns null instead of building a wrapper around a null
        // context.
        if (super.getContext() == null && !disableGetContext) {
            return null
        }
        initComponentManager()
        return componentContext
    }
    /**
     * Each OpenReceiptRequest from the view model starts a browser activity titled with the
     * receipt string. The job runs in lifecycleScope, and requireContext throws if a request
     * arrives while the fragment is detached.
     */
    public override fun createViewJob(): Job? {
        return viewModel.receipts.onEach {
            val url = it.url
            startActivity(BrowserIntent.createBrowserIntent(requireContext(), url, getString(R.string.receipt)))
        }.launchIn(lifecycleScope)
    }
    public fun initComponentManager() {
        // The wrapper is built only once; later calls keep the first one, even if
        // super.getContext() has changed.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            // (Hilt's FragmentGetContextFix flag needs its component; the app has none, so it stays off.)
        }
    }
    public override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // A retained fragment re-attached to another activity would keep a wrapper for the old
        // one, so the check fails unless the wrapper's activity is this one.
        val e1 = componentContext
        Preconditions.checkState(
            e1 == null || FragmentComponentManager.findActivity(e1) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initComponentManager()
        if (!injected) {
            injected = true
            // Injection is done by InjectingFragment; there is no Hilt component to ask.
        }
    }
    public override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentManager()
        if (!injected) {
            injected = true
            // Injection is done by InjectingFragment; there is no Hilt component to ask.
        }
    }
    public override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val localInflater = super.onGetLayoutInflater(savedInstanceState)
        // Cloning the inflater onto the component wrapper makes views inflated by this fragment
        // see the wrapped context.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this))
    }
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A drawer host gets the page title and a BackActivity host gets the toolbar title; any
        // other host gets neither.
        var drawer: BaseDrawerActivity? = null
        val it = activity
        if (it is BaseDrawerActivity) {
            drawer = (it as? BaseDrawerActivity)
        }
        drawer?.setPageTitle(R.string.receipts)
        val backActivity:BackActivity? = activity as? BackActivity
        backActivity?.setToolbarTitle(R.string.receipts)
        // The cast holds because the constructor passes ComposeBindingInflater, which produces a
        // ComposeFragmentBinding.
        val composeView = (binding as ComposeFragmentBinding).composeView
        composeView.setContent {
            ReceiptsScreen(viewModel)
        }
    }
}
