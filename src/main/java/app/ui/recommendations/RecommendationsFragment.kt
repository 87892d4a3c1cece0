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
    T8.b_2<Any> {

    private val viewModel: RecommendationFeed by viewModels()

    public override fun presenter(): ScopedViewModel = viewModel

    private var layoutContext: R8.j_2? = null
    private var contextInitialized = false
    private val viewLock = Any()
    private var called = false

    @Volatile
    private var componentManager: R8.f_2? = null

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
        DividerItemDecoration(context as R8.j_2, DividerItemDecoration.VERTICAL).apply {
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
     * The inflater is cloned with the R8.j_2 wrapper, so views inflated for this fragment get that
     * context instead of the plain activity.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        super.onGetLayoutInflater(savedInstanceState).run {
            cloneInContext(
                R8.j_2(
                    this,
                    this@RecommendationsFragment
                )
            )
        }

    override fun pagingPresenter(): PagingViewModel = viewModel

    private fun inject() {
        if (!called) {
            called = true
            val component: ActorsRepository = a() as ActorsRepository
            component.javaClass
        }
    }

    private fun initComponentContext() {
        if (layoutContext == null) {
            layoutContext = R8.j_2(super.getContext(), this)
            contextInitialized = Xd.b_2.G(super.getContext())
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = layoutContext
        // On a repeated attach, the stored context must resolve through R8.f_2.d to this same
        // activity. Otherwise the check is given false with this message.
        E7.a_2.r(
            context == null || R8.f_2.d(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initComponentContext()
        inject()
    }

    override fun a(): Any {
        if (componentManager == null) {
            synchronized(viewLock) {
                if (componentManager == null) {
                    componentManager = R8.f_2(this)
                }
            }
        }
        return componentManager!!.a()
    }

}
