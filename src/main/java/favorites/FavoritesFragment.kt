/*
 * Hosts the favourites card screen as Compose content that shows EkFavoritesScreen once
 * ContentViewModel's state holds EkContentData, and before that a progress indicator or a network
 * error. The fragment wires itself into Hilt's FragmentComponentManager by wrapping its context
 * and layout inflater. onViewCreated stores the card id and source on the view model and starts
 * the welcome check. Activity results from purchases, device picks and request code 443 feed back
 * into the view model as coroutines in viewModelScope. View-model actions are collected through
 * FavoriteEffectCollector, and appearanceState's toolbar fade is reapplied on each resume.
 */
package favorites

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.base.BaseLifecycleFragment
import app.base.ScopedViewModel
import app.billing.PurchaseContract
import app.episodes.ui.EkContentData
import app.remote.DeviceSelectContract
import app.ui.common2.DurationChecker
import app.toolbar.ToolbarFade
import info.zalvirex.btv.databinding.FragmentComposeBinding
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import info.zalvirex.btv.R
import io.sentry.android.core.SentryLogcatAdapter
import theme.AppTheme
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class FavoritesFragment : BaseLifecycleFragment(FragmentComposeBinding::inflate),
    GeneratedComponentManager<Any> {
    val viewModel: ContentViewModel by viewModels()
    override val presenter: ScopedViewModel get() = viewModel

    /**
     * The context wrapped by FragmentComponentManager, built once by initComponent and returned by
     * getContext from then on.
     */
    private var componentContext: android.content.ContextWrapper? = null
    /**
     * This is never set to true here, so getContext returns null whenever the platform context is
     * null.
     */
    private var hasHiltContext = false

    /**
     * Volatile, so the unlocked null check in generatedComponent sees a manager published by
     * another thread.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentManagerLock = Any()
    /**
     * Guards the one-time block that both onAttach overloads share.
     */
    private var injected = false

    /**
     * Every action the view model emits goes to FavoriteEffectCollector. The job runs in
     * lifecycleScope and ends with the fragment's lifecycle.
     */
    override fun createViewJob(): Job {
        return viewModel.actionEvents.onEach { effect ->
            FavoriteEffectCollector(this).collect(effect)
        }.launchIn(lifecycleScope)
    }

    /**
     * This uses double-checked locking. The lock is taken only while no manager exists, and the
     * second check stops two threads from each creating one.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Returns the wrapped context and creates it on first use; with no attached host context it
     * returns null instead.
     */
    override fun getContext(): Context? {
        return if (super.getContext() == null && !hasHiltContext) {
            null
        } else {
            initComponent()
            componentContext
        }
    }

    /**
     * Wraps super's context only once, so later calls keep the first wrapper.
     */
    private fun initComponent() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            // (Hilt's flag needs its component; the app has none, so it stays off.)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponent()
        if (!injected) {
            injected = true
            // Injection is done by InjectingFragment; there is no Hilt component to ask.
        }
    }

    /**
     * The check fails when a wrapper already exists for a different activity, which means the
     * fragment was reattached to a new host.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = componentContext
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initComponent()
        if (!injected) {
            injected = true
            // Injection is done by InjectingFragment; there is no Hilt component to ask.
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // The inflater is cloned with a Hilt context wrapper, so views inflated by the fragment
        // get that context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }

    /**
     * Holds the toolbar views and fade values that onResume reapplies.
     */
    val appearanceState = ToolbarFade()
    /**
     * Result launchers must be registered before the fragment reaches STARTED, which is why they
     * are created in property initializers.
     */
    // A purchase result reloads the card (ResultCallback's billing branch waits on its trackers).
    val startLauncher = registerForActivityResult(PurchaseContract<Any, Any>(0)) { _ ->
        viewModel.viewModelScope.launch { viewModel.loadContent(false) }
    }

    /**
     * Each picked device is handled by DeviceSelectionHandler in viewModelScope, so the work is
     * tied to the view model rather than the fragment's view.
     */
    val editLauncher = registerForActivityResult(DeviceSelectContract()) { device ->
        viewModel.viewModelScope.launch { DeviceSelectionHandler(viewModel, device).handle() }
    }

    /**
     * Results other than RESULT_OK are ignored. For request code 443, ids and progress are read
     * with a default of 0 for each missing extra, so an intent carrying only EXTRA_PROGRESS 0.5
     * saves progress 0.5 with ekId 0 and epId 0.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == 443) {
            val ekId = data?.getIntExtra("EXTRA_EK_ID", 0) ?: 0
            val epId = data?.getIntExtra("EXTRA_EP_ID", 0) ?: 0
            val progress = data?.getFloatExtra("EXTRA_PROGRESS", 0.0f) ?: 0.0f
            val viewModel = viewModel
            viewModel.viewModelScope.launch {
                viewModel.saveProgress(progress, ekId, epId)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments nothing is bound: no Compose content, no selected id and no welcome
        // check.
        val args = arguments ?: return
        val ekId = args.getInt("ARG_EK_ID")
        val previousScreen = getArguments()?.getString("ARG_PREVIOUS_SCREEN")
        val isWelcome = arguments?.getBoolean("ARG_IS_WELCOME") ?: false
        val toolbar = activity?.findViewById<Toolbar>(R.id.toolbar)
        val container = activity?.findViewById<View>(R.id.toolbarContainer)
        // The toolbar and its container are looked up in the host activity; either is null if the
        // activity lacks it.
        appearanceState.bindViews(toolbar, container)

        (binding as FragmentComposeBinding).composeView.setContent {
            AppTheme.ProvideTheme(null, null, null, null) {
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    backgroundColor = MaterialTheme.colors.background
                ) { paddings ->
                    val state by viewModel.state.collectAsState()

                    // Until the first state arrives the screen shows progress, or the error once the load failed.
                    when (val content = state) {
                        is EkContentData -> {
                            EkFavoritesScreen(
                                modifier = Modifier.padding(paddings),
                                item = content.ekContentItem,
                                viewModel = viewModel
                            )
                        }
                        else -> {
                            Box(Modifier.fillMaxSize(), Alignment.Center) {
                                // loadFailed is collected only inside this branch, so it is
                                // observed only while no EkContentData has arrived.
                                if (viewModel.loadFailed.collectAsState().value) Text(stringResource(R.string.network_error)) else CircularProgressIndicator()
                            }
                        }
                    }
                }
            }
        }

        val viewModel = viewModel
        // Set before the card loads (on resume), because loading reads selectedContentId.
        viewModel.selectedContentId = ekId
        viewModel.lastSource = previousScreen

        // welcomeCheck returns at once unless ARG_IS_WELCOME was true, and it emits its player
        // action through the view model.
        viewModel.viewModelScope.launch {
            welcomeCheck(isWelcome, viewModel, ekId)
        }
    }

    /**
     * Errors from the rate dialog, including requireActivity failing when detached, are logged and
     * not thrown.
     */
    suspend fun showRateDialogIfNeeded(globalPrefStorage: DurationChecker) {
        try {
            globalPrefStorage.checkAndShow(requireActivity())
        } catch (e: Throwable) {
            SentryLogcatAdapter.d(viewModel.tag, "showRateDialogIfNeed: error", e)
        }
    }

    override fun onResume() {
        super.onResume()
        // Restores the toolbar's fade state
        val fader = appearanceState
        (fader.entries as View?)?.background?.alpha = fader.alpha
        // target and entries are the toolbar and container bound in onViewCreated; when no toolbar
        // was found, only the background alpha is restored.
        val toolbar = fader.target as Toolbar?
        if (toolbar != null) {
            // setAlphaComponent replaces the colour's alpha, so with alpha 128 an opaque
            // toolbarColor becomes about half transparent for both titles.
            val titleColor = ColorUtils.setAlphaComponent(fader.toolbarColor, fader.alpha)
            toolbar.setTitleTextColor(titleColor)
            toolbar.findViewById<TextView>(R.id.tvPageTitle)?.setTextColor(titleColor)
        }
    }
}
