package app.ui.recommendations

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ScopedViewModel
import app.list.ListFragment
import app.paging.PagingViewModel
import app.providers.ProviderFactoryMap
import info.zalvirex.btv.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class RecommendationsFragment : ListFragment(FragmentBaseNewListInflater),
    dagger.hilt.internal.GeneratedComponentManager<Any> {

    private val viewModel: RecommendationFeed by viewModels()

    public override fun presenter(): ScopedViewModel = viewModel

    private var layoutContext: android.content.ContextWrapper? = null
    private var contextInitialized = false
    private val viewLock = Any()
    private var called = false

    @Volatile
    private var componentManager: dagger.hilt.android.internal.managers.FragmentComponentManager? = null

    /**
     * Before attach this returns null unless contextInitialized is already set. Once attached,
     * callers always get the wrapped layoutContext, not the raw host context.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !contextInitialized) return null
        initComponentContext()
        return layoutContext
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return Xd.b_2.y(
            this, super.getDefaultViewModelProviderFactory()
        )
    }

    /**
     * Events are collected in the fragment's lifecycleScope. Because handle suspends, events are
     * handled one at a time, in order.
     */
    override fun createViewJob(): Job {
        val itemFlow = viewModel.events
        val handler = RecommendationEventHandler(this)
        return itemFlow
            .onEach(handler::handle)
            .launchIn(lifecycleScope)
    }

    override fun createItems(context: Context): List<ProviderFactoryMap> =
        listOf(ProviderFactoryMap(context, 2))

    /**
     * This cast only holds once getContext() returns layoutContext, so it must run after attach.
     */
    override fun createItemDecoration(): RecyclerView.ItemDecoration =
        DividerItemDecoration(context as dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper, DividerItemDecoration.VERTICAL).apply {
            setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider)!!)
        }

    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context)

    /**
     * Both onAttach overloads initialise the context and inject. The called and layoutContext
     * guards make the second pass do nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentContext()
        inject()
    }

    /**
     * The inflater is cloned with the android.content.ContextWrapper wrapper, so views inflated for this fragment get that
     * context instead of the plain activity.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        super.onGetLayoutInflater(savedInstanceState).run {
            cloneInContext(
                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(
                    this,
                    this@RecommendationsFragment
                )
            )
        }

    override fun pagingPresenter(): PagingViewModel = viewModel

    private fun inject() {
        if (!called) {
            called = true
            val component: ActorsRepository = generatedComponent() as ActorsRepository
            component.javaClass
        }
    }

    private fun initComponentContext() {
        if (layoutContext == null) {
            layoutContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextInitialized = Xd.b_2.G(super.getContext())
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = layoutContext
        // On a repeated attach, the stored context must resolve through dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity to this same
        // activity. Otherwise the check is given false with this message.
        dagger.hilt.internal.Preconditions.checkState(
            context == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initComponentContext()
        inject()
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(viewLock) {
                if (componentManager == null) {
                    componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

}
