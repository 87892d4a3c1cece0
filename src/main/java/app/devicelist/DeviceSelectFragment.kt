package app.devicelist

import adapter.ItemAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseLifecycleFragment
import app.base.ScopedViewModel
import app.compose.ComposeHelpers
import device2.DeviceItem
import app.di.ComponentManager
import app.di.FragmentContextWrapper
import app.di.GeneratedComponentHolder
import app.events.CloseScreenEvent
import app.events.EmptyDevicesEvent
import app.events.UpdateDevicesEvent
import app.exceptions.ExceptionFactory
import app.player.util.PlayerUtils
import app.providers.ProviderFactoryMap
import app.ui.ClickDispatcher
import app.ui.binding.DeviceSelectBinding
import app.ui.util2.UiHelpers
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Device picker screen; it finishes its activity, returning the chosen device as the result.
 */
class DeviceSelectFragment : BaseLifecycleFragment<DeviceSelectBinding>(DeviceSelectBindingInflater),
    GeneratedComponentHolder {

    var contextWrapper: FragmentContextWrapper? = null
    var contextInjected = false

    @Volatile
    var componentManager: ComponentManager? = null

    /**
     * Every viewModels() lookup in this fragment goes through the PlayerUtils-wrapped default
     * factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = PlayerUtils.createFragmentViewModel(this, super.defaultViewModelProviderFactory)

    override fun getContext(): Context? {
        // Null only when the base context is null and the context fix flag is off; otherwise the
        // wrapper is returned.
        if (super.getContext() == null && !contextInjected) {
            return null
        }
        ensureContext()
        return contextWrapper
    }

    val lock = Any()
    var injected = false

    val viewModel: DeviceListViewModel by viewModels()

    override fun componentManager(): Any {
        // Double-checked locking: the volatile field lets later calls skip the lock once the
        // manager exists.
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun provideViewModel(): ScopedViewModel = viewModel

    override fun createViewJob(): Job {
        // Events are collected in lifecycleScope, so collection stops when that scope ends.
        return viewModel.events.onEach {
            when (it) {
                is UpdateDevicesEvent -> {
                    // The list and the empty view are never visible together.
                    with(getBinding()) {
                        (recyclerView.adapter as? ItemAdapter<DeviceItem>)?.items = it.items
                        emptyView.visibility = View.GONE
                        recyclerView.visibility = View.VISIBLE
                    }
                }

                EmptyDevicesEvent -> {
                    with(getBinding()) {
                        recyclerView.visibility = View.GONE
                        emptyView.visibility = View.VISIBLE
                    }
                }

                is CloseScreenEvent -> {
                    val device = it.device
                    // A chosen device gives RESULT_OK with EXTRA_DEVICE, no device gives
                    // RESULT_CANCELED; the activity finishes either way.
                    activity.let {
                        if (device != null) {
                            it?.setResult(Activity.RESULT_OK, Intent().apply {
                                putExtra("EXTRA_DEVICE", device)
                            })
                        } else {
                            it?.setResult(Activity.RESULT_CANCELED)
                        }
                    }
                    activity?.finish()
                }

                else -> throw ExceptionFactory(false)
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * Both onAttach overloads inject at most once, guarded by the injected flag.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContext()
        if (!injected) {
            injected = true
            // The generated component must implement the fragment's injector.
            componentManager() as DeviceSelectFragmentInjector
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = viewModel
        WeakReference<Context>(requireContext())
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated here get the fragment's wrapper context instead of the plain inflater
        // context.
        return inflater.cloneInContext(FragmentContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(getBinding()) {
            closeButton.setOnClickListener(ClickDispatcher(this@DeviceSelectFragment, 18))
            recyclerView.layoutManager = LinearLayoutManager(context)
            // The adapter is built from a single provider factory list.
            recyclerView.adapter =
                ItemAdapter(UiHelpers.singletonListOf(ProviderFactoryMap(requireContext(), 1)))
        }
    }

    /**
     * The wrapper is created only once; contextInjected is read from the base context at that
     * moment.
     */
    fun ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentContextWrapper(super.getContext(), this)
            contextInjected = PlayerUtils.isGetContextFixEnabled(super.getContext())
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = contextWrapper
        // Reattaching to a different activity than the one already wrapped fails this check.
        ComposeHelpers.checkState(
            context == null || ComponentManager.unwrap(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContext()
        if (!injected) {
            injected = true
            // The generated component must implement the fragment's injector.
            componentManager() as DeviceSelectFragmentInjector
        }
    }
}
