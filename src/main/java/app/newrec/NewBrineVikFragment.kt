/*
 * Shows a block of items in a RecyclerView and turns HomeViewModel events into screen launches.
 * onCreate needs the tab id and screen name arguments and stores them on the ViewModel. onResume
 * subscribes the ViewModel's click flows in a scope that onPause cancels, then starts a load.
 * onViewCreated sets up the adapter and collects screen state and navigation events while the view
 * exists. The Hilt component manager and context wrapper are set up by hand instead of through
 * generated code.
 */
package app.newrec

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingFragment
import app.menu.collectionIntent
import app.bravorio.EmptyState
import app.bravorio.ErrorState
import app.bravorio.ItemsScreen
import app.bravorio.OpenActorScreen
import app.bravorio.OpenEkFreeScreen
import app.bravorio.OpenEkPlayerScreen
import app.bravorio.OpenBravoRio
import app.bravorio.OpenBrineVikScreen
import app.bravorio.OpenTvScreen
import app.bravorio.RefreshEvent
import app.providers.ProviderFactoryMap
import app.ui.tvstream.TvStreamSmallItem
import info.zalvirex.btv.databinding.FragmentNewRecBlockBinding
import adapter.ItemAdapter
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import info.zalvirex.btv.R
import items.Collection2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import navigation.ActorNavigator
import tv.obteza.phone.presentation.content.ContentScaleActivity

class NewBrineVikFragment :
    BaseBindingFragment(FragmentNewRecBlockBinding::inflate), GeneratedComponentManager<Any> {

    /**
     * Monitor for the double-checked creation of componentManager.
     */
    private val lock = Any()
    /**
     * Volatile so a thread reading outside the lock sees a manager that another thread has fully
     * assigned.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null

    /**
     * Checks once without the lock and again inside it, so at most one FragmentComponentManager is
     * created even when calls race.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        // Cannot be null here, because both branches above end with the field assigned.
        return componentManager!!.generatedComponent()
    }

    /**
     * Created lazily by ensureComponentContext and returned from getContext in place of the host
     * context.
     */
    private var componentContext: ContextWrapper? = null
    private var componentInjected = false
    /**
     * Both onAttach overloads check this, so the body runs only on the first attach.
     */
    private var injected = false
    /**
     * Kept so that a later ItemsScreen state can dismiss the indefinite error bar.
     */
    private var snackbar: Snackbar? = null

    val viewModel: HomeViewModel by viewModels()

    /**
     * Returns null only while the base context is null and componentInjected is false. Otherwise
     * it returns the wrapper, creating it first if needed.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !componentInjected) {
            return null
        }
        ensureComponentContext()
        return componentContext
    }

    /**
     * Only the first call builds the wrapper; later calls keep it even if the base context
     * changes.
     */
    fun ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            // (Hilt's flag needs its component; the app has none, so it stays off.)
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Read before ensureComponentContext, so the check compares the new activity with a
        // wrapper left from an earlier attach. On the first attach it is null and the check
        // passes.
        val ctx = componentContext
        Preconditions.checkState(
            ctx == null || FragmentComponentManager.findActivity(ctx) === activity,
            "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained."
        )
        ensureComponentContext()
        if (!injected) {
            injected = true
        }
    }

    /**
     * This overload wraps the context without the check against a different activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        if (!injected) {
            injected = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or key throws IllegalArgumentException, so the fragment must be created
        // with both strings.
        val tabId = arguments?.getString("ARG_TAB_ID")
            ?: throw IllegalArgumentException("tabId == null")
        val screenName = arguments?.getString("ARG_SCREEN_NAME")
            ?: throw IllegalArgumentException("screenName == null")
        viewModel.sectionKey = tabId
        // pendingKey is later sent as the screen name in OpenTvScreen events.
        viewModel.pendingKey = screenName
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val base = super.onGetLayoutInflater(savedInstanceState)
        // The inflater is cloned with the component wrapper, so views inflated through it get that
        // wrapper as their context.
        return base.cloneInContext(FragmentComponentManager.createContextWrapper(base, this))
    }

    override fun onPause() {
        // Cancelling stops every collector that onResume started. A cancelled scope stays
        // inactive, which is why onResume replaces it.
        viewModel.scope.cancel()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val vm = viewModel

        // After a pause the scope is cancelled, so a new one is built. SupervisorJob keeps one
        // failing collector from cancelling the rest.
        if (!vm.scope.isActive) {
            vm.scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        }

        // Each launchIn adds a collector to vm.scope. Because onPause cancels the scope, repeated
        // resumes do not stack duplicates.
        vm.ekBigClickedFlow.onEach { vm.onEkBigClicked(it) }.launchIn(vm.scope)
        vm.ekBigAllClickedFlow.onEach { vm.onEkBigAllClicked(it) }.launchIn(vm.scope)
        vm.ekBigFreeClickedFlow.onEach { vm.onEkBigFreeClicked(it) }.launchIn(vm.scope)
        vm.ekHorizontalClickedFlow.onEach { vm.onEkHorizontalClicked(it) }.launchIn(vm.scope)
        vm.horizontalListWithTitleAllClickedFlow.onEach { vm.onHorizontalListWithTitleAllClicked(it) }
            .launchIn(vm.scope)
        vm.actorBigClickedFlow.onEach { vm.onActorBigClicked(it) }.launchIn(vm.scope)
        vm.brineVikBigClickedFlow.onEach { vm.onBrineVikBigClicked(it) }.launchIn(vm.scope)
        vm.brineVikSmallClickedFlow.onEach { vm.onBrineVikSmallClicked(it) }.launchIn(vm.scope)
        vm.ekHorizontalScrollClickedFlow.onEach { vm.onEkHorizontalScrollClicked(it) }.launchIn(vm.scope)

        // Handled here instead of in the ViewModel: the event is cast to TvStreamSmallItem, so any
        // other type throws ClassCastException. The stream id is then emitted with pendingKey.
        vm.tvStreamSmallClickedFlow.onEach { event ->
            vm.mutableEvents.emit(OpenTvScreen((event as TvStreamSmallItem).tvStream.id, vm.pendingKey))
        }.launchIn(vm.scope)

        vm.tvAllListItemClickedFlow.onEach { vm.onTvAllListItemClicked(it) }.launchIn(vm.scope)

        // Runs in viewModelScope rather than vm.scope, so a pause does not cancel the load. A
        // fresh load starts on every resume.
        vm.viewModelScope.launch { vm.loadItems() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Goes through the overridden getContext, so the adapter's factories receive the component
        // wrapper.
        val ctx = requireContext()
        // The adapter is built from four ProviderFactoryMap instances that share this context.
        val j_ = ItemAdapter(
            adapterItemFactories = listOf(
                ProviderFactoryMap(ctx, 2),
                ProviderFactoryMap(ctx, 3),
                ProviderFactoryMap(ctx, 4),
                ProviderFactoryMap(ctx, 0)
            )
        )

        (binding as FragmentNewRecBlockBinding).apply {
            recyclerView.layoutManager = LinearLayoutManager(this@NewBrineVikFragment.context)
            recyclerView.adapter = j_
        }

        // Collected in the view lifecycle scope, so collection stops when the view is destroyed.
        // Each state sets the visibility of the list, progress bar and empty text.
        viewModel.items.onEach { screenState ->
            (binding as FragmentNewRecBlockBinding).apply {
                when (screenState) {
                    is ErrorState -> {
                        recyclerView.visibility = View.GONE
                        pbSearchLoading.visibility = View.GONE
                        tvEmptyView.visibility = View.GONE
                        // Replaces the stored reference with a new indefinite bar whose retry
                        // action calls viewModel.retry().
                        snackbar = Snackbar.make(requireView(), "Ошибка загрузки", Snackbar.LENGTH_INDEFINITE).apply {
                            setAction(R.string.retry) { viewModel.retry() }
                        }
                        snackbar?.show()
                    }

                    is ItemsScreen -> {
                        pbSearchLoading.visibility = View.GONE
                        tvEmptyView.visibility = View.GONE
                        recyclerView.visibility = View.VISIBLE
                        // The `as?` cast yields null if the adapter is not an ItemAdapter, and
                        // then the list update is skipped.
                        snackbar?.dismiss()
                        (recyclerView.adapter as? ItemAdapter)?.setItems(screenState.items)
                    }

                    // EmptyState and RefreshEvent are matched by equality, not by type. Neither
                    // state dismisses an error bar that is showing.
                    EmptyState -> {
                        recyclerView.visibility = View.GONE
                        pbSearchLoading.visibility = View.GONE
                        tvEmptyView.visibility = View.VISIBLE
                    }

                    RefreshEvent -> {
                        recyclerView.visibility = View.GONE
                        tvEmptyView.visibility = View.GONE
                        pbSearchLoading.visibility = View.VISIBLE
                    }
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Each event launches exactly one activity. Collection ends with the view, so events
        // emitted while the view is absent are not handled here.
        viewModel.events.onEach { screenAction ->
            when (screenAction) {
                is OpenBravoRio -> {
                    // Opens ContentScaleActivity in its content mode with the content id, the
                    // previous screen name and the welcome flag set to false.
                    startActivity(
                        Intent(requireContext(), ContentScaleActivity::class.java)
                            .setAction("ACTION_EK")
                            .putExtra("EXTRA_CONTENT_ID", screenAction.ekId)
                            .putExtra("EXTRA_PREVIOUS_SCREEN", screenAction.screenName)
                            .putExtra("EXTRA_IS_WELCOME", false)
                    )
                }

                is OpenBrineVikScreen -> {
                    // Builds a Collection2 from the event's id, title and rules and opens it
                    // through collectionIntent.
                    startActivity(
                        collectionIntent(
                            requireContext(),
                            Collection2(
                                screenAction.rbId,
                                screenAction.title,
                                screenAction.rules
                            )
                        )
                    )
                }

                is OpenEkFreeScreen -> {
                    // Passes both the embedded URL and the whole metadata object to browserIntent.
                    val ekFree = screenAction.ekMetadataFree
                    startActivity(
                        browserIntent(
                            requireContext(),
                            ekFree.embeddedUrl,
                            ekFree
                        )
                    )
                }

                is OpenEkPlayerScreen -> {
                    startActivity(
                        ekPlayerIntent(
                            requireContext(),
                            screenAction.ekId,
                            screenAction.epId
                        )
                    )
                }

                is OpenActorScreen -> {
                    startActivity(
                        ActorNavigator.createIntent(
                            requireContext(),
                            screenAction.actorId
                        )
                    )
                }

                is OpenTvScreen -> {
                    // Uses the same activity as OpenBravoRio, but with the TV action and a stream
                    // id instead of a content id.
                    startActivity(
                        Intent(requireContext(), ContentScaleActivity::class.java)
                            .setAction("ACTION_TV")
                            .putExtra("EXTRA_STREAM_ID", screenAction.streamId)
                            .putExtra("EXTRA_PREVIOUS_SCREEN", screenAction.statisticsScreenName)
                    )
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
