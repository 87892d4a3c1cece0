/*
 * Shows a device picker as a list and returns the user's choice to the hosting activity as its
 * result. The view model's device-update flow drives the screen. An update fills the adapter and
 * shows the list, and an empty event shows the empty text. A close event sets the activity result
 * and finishes the activity. The fragment also implements Hilt's component-manager hooks by hand:
 * getContext and the layout inflater hand out a context wrapper that is built on attach, and the
 * component manager is created lazily under a lock.
 */
package app.devicelist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseLifecycleFragment
import app.base.ScopedViewModel
import device2.DeviceItem
import app.events.CloseScreenEvent
import app.events.EmptyDevicesEvent
import app.events.UpdateDevicesEvent
import app.ui.binding.DeviceSelectBinding
import dagger.hilt.android.internal.managers.FragmentComponentManager
import errors.ExceptionFactory
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DeviceSelectFragment : BaseLifecycleFragment(DeviceSelectBindingInflater),
    dagger.hilt.internal.GeneratedComponentManager<Any> {

    /**
     * The wrapper around the host context is built on the first ensureContext call and then
     * reused.
     */
    var contextWrapper: android.content.ContextWrapper? = null
    var contextInjected = false

    /**
     * Volatile, so the unlocked null check in generatedComponent sees a manager that another
     * thread published.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null

    override fun getContext(): Context? {
        // While detached, with contextInjected false, this returns null instead of wrapping a
        // missing base context.
        if (super.getContext() == null && !contextInjected) {
            return null
        }
        ensureContext()
        return contextWrapper
    }

    val lock = Any()
    var injected = false

    val viewModel: DeviceListViewModel by viewModels()

    override fun generatedComponent(): Any {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads that both saw null from each creating a manager.
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Exposes the picker's view model as the generic ScopedViewModel.
     */
    override val presenter: ScopedViewModel get() = viewModel

    override fun createViewJob(): Job {
        // Events are handled on lifecycleScope, and the returned Job lets the caller cancel the
        // collection.
        return viewModel.deviceUpdatesFlow.onEach {
            when (it) {
                is UpdateDevicesEvent -> {
                    // The adapter is safe-cast, so items are dropped if it is not a
                    // DeviceItemAdapter. The list is then shown and the empty text hidden.
                    with(binding as DeviceSelectBinding) {
                        (recyclerView.adapter as? DeviceItemAdapter)?.setItems(it.items)
                        tvEmptyView.visibility = View.GONE
                        recyclerView.visibility = View.VISIBLE
                    }
                }

                // Mirrors the update branch: it hides the list and shows the empty text, and
                // leaves the adapter's items untouched.
                EmptyDevicesEvent -> {
                    with(binding as DeviceSelectBinding) {
                        recyclerView.visibility = View.GONE
                        tvEmptyView.visibility = View.VISIBLE
                    }
                }

                is CloseScreenEvent -> {
                    val device = it.device
                    activity.let {
                        // A chosen device goes back under the EXTRA_DEVICE key with RESULT_OK. A
                        // null device, which InitialStateCollector emits, gives RESULT_CANCELED.
                        if (device != null) {
                            it?.setResult(Activity.RESULT_OK, Intent().apply {
                                putExtra("EXTRA_DEVICE", device)
                            })
                        } else {
                            it?.setResult(Activity.RESULT_CANCELED)
                        }
                    }
                    // The activity is finished in both cases, after its result has been set, so
                    // the result is what the caller receives.
                    activity?.finish()
                }

                else -> throw ExceptionFactory(false)
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * ensureContext builds the wrapper so getContext works from here on. The injected flag limits
     * this block to one run across both onAttach overloads.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContext()
        if (!injected) {
            injected = true
            // Injection is done by InjectingFragment; there is no Hilt component to ask.
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = viewModel
        WeakReference<Context>(requireContext())
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Cloning with the Hilt wrapper makes views inflated for this fragment get the wrapped
        // context rather than the plain host one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding as DeviceSelectBinding) {
            closeButton.setOnClickListener(CloseClickListener(this@DeviceSelectFragment))
            // context here is the overridden getContext, so the layout manager receives the
            // wrapper.
            recyclerView.layoutManager = LinearLayoutManager(context)
            // The device rows of the merged list adapter (its kind 1), moved out with the picker.
            recyclerView.adapter = DeviceItemAdapter(requireContext())
        }
    }

    /**
     * Idempotent: only the first call builds the wrapper from the base context, and later calls
     * keep it.
     */
    fun ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            // (Hilt's flag needs its component; the app has none, so it stays off.)
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = contextWrapper
        // Fails if a wrapper already exists for a different activity, meaning the fragment was
        // reattached to another host. A first attach, with no wrapper yet, passes.
        dagger.hilt.internal.Preconditions.checkState(
            context == null || FragmentComponentManager.findActivity(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContext()
        if (!injected) {
            injected = true
            // Injection is done by InjectingFragment; there is no Hilt component to ask.
        }
    }
}
