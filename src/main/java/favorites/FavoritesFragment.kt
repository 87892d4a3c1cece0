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
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.compose.collectAsLazyPagingItems
import app.base.BaseLifecycleFragment
import app.contracts.DownloadContract
import app.ui.common2.DurationChecker
import app.toolbar.ToolbarFader
import app.ui.binding.ComposeFragmentBinding
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import info.zalvirex.btv.R
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class FavoritesFragment : BaseLifecycleFragment<ComposeFragmentBinding>(ComposeFragmentBinding::inflate),
    GeneratedComponentManager<Any> {
    /**
     * Wraps the default factory so that `by viewModels()` builds Hilt-injected view models for
     * this fragment.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override val viewModel: ContentViewModel by viewModels()

    private var componentContext: FragmentContextWrapper? = null
    private var hasHiltContext = false

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentManagerLock = Any()
    private var injected = false

    /**
     * Only the two launch effects act here; the other effects are ignored. The job runs in
     * lifecycleScope and ends with the fragment's lifecycle.
     */
    override fun createViewJob(): Job {
        return viewModel.actionEvents.onEach { effect ->
            when (effect) {
                ActionEffect.LaunchEkCard -> {
                    // Reads selectedContentId when the effect arrives, not when it was emitted,
                    // whereas LaunchEdit carries its own id.
                    startLauncher.launch(
                        ContentActivity.Params(
                            openType = OPEN_TYPE_PLAY,
                            streamId = viewModel.selectedContentId,
                            previousScreen = SHARED_FRAGMENT_FAVOURITES
                        )
                    )
                }
                is ActionEffect.LaunchEdit -> {
                    editLauncher.launch(
                        ContentActivity.Params(
                            openType = OPEN_TYPE_EDIT,
                            streamId = effect.contentId,
                            previousScreen = SHARED_FRAGMENT_FAVOURITES
                        )
                    )
                }
                ActionEffect.CreateBook -> {}
                ActionEffect.MakeDefaultSeason -> {}
                is ActionEffect.OpenEkPlayer -> {}
                ActionEffect.ResolveFavorite -> {}
                ActionEffect.ShowDescription -> {}
                ActionEffect.SimilarList -> {}
                ActionEffect.ToggleDownload -> {}
                ActionEffect.ToggleFavorite -> {}
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * Double-checked locking: componentManager is volatile, so the manager is created at most once
     * even if several threads call this together.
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

    override fun getContext(): Context? {
        // Returns null only while there is no base context and the fix flag was not recorded.
        // Otherwise it always returns the same Hilt wrapper.
        return if (super.getContext() == null && !hasHiltContext) {
            null
        } else {
            initComponent()
            componentContext
        }
    }

    private fun initComponent() {
        // The wrapper and the flag are set once, from the first base context seen. Later calls
        // reuse them.
        if (componentContext == null) {
            componentContext = FragmentContextWrapper(super.getContext(), this)
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponent()
        // Both onAttach overloads can run for one attach, so this flag keeps the injection to a
        // single time.
        if (!injected) {
            injected = true
            // The component has to implement the fragment's injector
            generatedComponent() as FavoritesFragmentInjector
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = componentContext
        // A retained fragment re-attached to another activity would keep a wrapper around the old
        // one. This fails fast instead.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initComponent()
        if (!injected) {
            injected = true
            // The component has to implement the fragment's injector
            generatedComponent() as FavoritesFragmentInjector
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Inflated views get the Hilt wrapper as their context, so injected views inside this
        // fragment can resolve their component.
        return layoutInflater.cloneInContext(FragmentContextWrapper(layoutInflater, this))
    }

    private val appearanceState = ToolbarFader()
    /**
     * Result launchers must be registered before the fragment reaches STARTED, which is why they
     * are created in property initializers.
     */
    private val startLauncher = registerForActivityResult(DownloadContract(0)) { result ->
        if (result is ContentActivity.Result) {
            viewModel.checkDownloadStatus(result)
        }
    }

    private val editLauncher = registerForActivityResult(DownloadContract(8)) { result ->
        if (result is ContentActivity.Result) {
            viewModel.refresh()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == 443) {
            // Missing data or extras fall back to 0, so progress may be saved with ids of 0.
            val ekId = data?.getIntExtra("EXTRA_EK_ID", 0) ?: 0
            val epId = data?.getIntExtra("EXTRA_EP_ID", 0) ?: 0
            val progress = data?.getFloatExtra("EXTRA_PROGRESS", 0.0f) ?: 0.0f
            val viewModel = viewModel
            // Saving runs in viewModelScope, so it continues after the view is destroyed.
            viewModel.viewModelScope.launch {
                viewModel.saveProgress(progress, ekId, epId)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments the screen is left blank: no content is set and no welcome check runs.
        val args = arguments ?: return
        val ekId = args.getInt("ARG_EK_ID")
        val previousScreen = getArguments()?.getString("ARG_PREVIOUS_SCREEN")
        val isWelcome = arguments?.getBoolean("ARG_IS_WELCOME") ?: false
        val toolbar = activity?.findViewById<Toolbar>(R.id.toolbar)
        val container = activity?.findViewById<View>(R.id.toolbarContainer)
        // Either view may be null when the host activity has no toolbar.
        appearanceState.bindViews(toolbar, container)

        binding.composeView.setContent {
            LineTVTheme {
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    backgroundColor = FavColorDarkpurple
                ) { paddings ->
                    val status by viewModel.status.collectAsState()
                    val items = viewModel.items.collectAsLazyPagingItems()

                    // status chooses the screen. Paged items are shown only in Content.
                    when (status) {
                        ScreenStatus.Loading -> {
                            Box(Modifier.fillMaxSize(), Alignment.Center) {
                                CircularProgressIndicator()
                            }
                        }
                        ScreenStatus.Empty -> {
                            Box(Modifier.fillMaxSize(), Alignment.Center) {
                                Text(
                                    text = stringResource(R.string.favorite_empty),
                                    style = TextStyle(
                                        fontFamily = FontFamily(Font(FavgoogleSansTextMedium)),
                                        fontWeight = FontWeight(500),
                                        fontSize = 20.sp,
                                        textAlign = TextAlign.Center,
                                        color = FavTitleColor
                                    )
                                )
                            }
                        }
                        is ScreenStatus.Error -> {
                            Box(Modifier.fillMaxSize(), Alignment.Center) {
                                Text("Error")
                            }
                        }
                        ScreenStatus.Content -> {
                            items?.let {
                                EkFavoritesScreen(
                                    modifier = Modifier.padding(paddings),
                                    items = items
                                )
                            }
                        }
                    }
                }
            }
        }

        val viewModel = viewModel
        // Set before any effect is handled, because LaunchEkCard reads selectedContentId.
        viewModel.selectedContentId = ekId
        viewModel.lastSource = previousScreen

        // Runs in viewModelScope so the welcome check is not cancelled if the view goes away.
        viewModel.viewModelScope.launch {
            welcomeCheck(isWelcome, viewModel, ekId)
        }
    }

    suspend fun showRateDialogIfNeeded(globalPrefStorage: DurationChecker) {
        try {
            // Any failure, including requireActivity() throwing when the fragment is detached, is
            // logged and swallowed.
            globalPrefStorage.checkAndShow(requireActivity())
        } catch (e: Throwable) {
            SentryLogcatAdapter.d(logTag, "showRateDialogIfNeed: error", e)
        }
    }

    override fun onResume() {
        super.onResume()
        // Restores the toolbar's fade state
        val fader = appearanceState
        // alpha must be in 0..255. setAlphaComponent throws IllegalArgumentException outside that
        // range.
        fader.container?.background?.alpha = fader.alpha
        val toolbar = fader.toolbar
        if (toolbar != null) {
            val titleColor = ColorUtils.setAlphaComponent(fader.titleColor, fader.alpha)
            toolbar.setTitleTextColor(titleColor)
            toolbar.findViewById<TextView>(R.id.tvPageTitle)?.setTextColor(titleColor)
        }
    }
}
