package app.actor2

import adapter.BaseViewModel
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.ui.binding.BaseNewListBinding
import app.list.ListFragment
import app.navigation.ActorNavigator
import app.providers.ProviderFactoryMap
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ActorFragment : ListFragment<BaseNewListBinding, ActorViewModel>(InflateFunction.INFLATOR),
    GeneratedComponentManager<Any> {

    /**
     * Volatile lets a thread that skips the lock still see a fully created manager. The second
     * null check inside the lock keeps it to a single instance.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentManagerLock = Any()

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

    private val presenter: ActorViewModel by viewModels()


    private var contextWrapper: ContextWrapper? = null
    private var contextAttached = false
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Ensure context wrapper is created
        ensureContext()

        // Both onAttach overloads can run for one attach, so the flag makes injection happen once.
        if (!injected) {
            injected = true
            // the component has to be the injector of this fragment
            generatedComponent() as ActorFragmentInjector
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        val wrapper = contextWrapper
        // A retained fragment re-attached to another activity would keep a component bound to the
        // old one, so this check fails instead.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! " +
                    "Hilt Fragments should not be retained."
        )

        ensureContext()

        if (!injected) {
            injected = true
            // the component has to be the injector of this fragment
            generatedComponent() as ActorFragmentInjector
        }
    }

    override fun getContext(): Context? {
        // Returns null before attach. When the get-context fix is disabled, contextAttached stays
        // true and the wrapper is still returned after detach.
        if (super.getContext() == null && !contextAttached) {
            return null
        }

        ensureContext()
        return contextWrapper
    }


    fun ensureContext() {
        if (contextWrapper == null) {
            // super.getContext is used because this class's getContext calls ensureContext, which
            // would recurse.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        // Wraps the default factory so view models created through viewModels() get their
        // dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val origFactory = super.onGetLayoutInflater(savedInstanceState)
        // The inflater is cloned with the component wrapper, so views inflated from it see the
        // fragment's context.
        val layoutInflater = origFactory.cloneInContext(FragmentComponentManager.createContextWrapper(origFactory, this))
        return layoutInflater
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val data = arguments
        data?.getString("ARG_TITLE")?.let { title ->
            setToolbarTitle(title)
        }
    }

    override fun createItems(context: Context): List<Any> {
        return listOf(ProviderFactoryMap(context, 4))
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    override fun onContentReady() {
        // createFlow and loadNextPage read these values. A missing argument leaves ekId at 0 and
        // actorRole at null.
        presenter.ekId = arguments?.getInt("ARG_EK_ID") ?: 0
        presenter.actorRole = arguments?.getString("ARG_ACTOR_ROLE")
    }

    override fun presenter(): BaseActivity = presenter

    override fun listViewModel(): BaseViewModel<*> = presenter

    override fun createViewJob(): Job =
        presenter.clicks
            .onEach {
                val ekId = it.actor.actorId
                // The job runs in lifecycleScope, so click handling stops when the fragment is
                // destroyed.
                startActivity(
                    ActorNavigator.open(requireContext(), ekId)
                )
            }.launchIn(lifecycleScope)
}
