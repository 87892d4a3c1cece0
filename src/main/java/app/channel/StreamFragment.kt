package app.channel

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import app.billing.AppResultContract
import info.zalvirex.btv.databinding.FragmentComposeBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Needs ARG_STREAM_ID in its arguments; onCreate throws when arguments are missing.
 */
class StreamFragment() : BaseLifecycleFragment(FragmentComposeBinding::inflate), T8.b_2 {
    override val viewModel: ChannelViewModel by viewModels()
    var contextWrapper: R8.j_2? = null
    var isContextWrapped = false
    @Volatile var componentManager: R8.f_2? = null
    val lock = Any()
    var injected = false

    override fun navigationEvents() = viewModel.messages.onEach { this@StreamFragment.handleNavigationEvent(it) }.launchIn(this@StreamFragment.lifecycleScope)
    /**
     * Registered during construction, as registerForActivityResult must run before the fragment is
     * created; mode 0 handles purchase results, mode 1 exit results.
     */
    val purchaseLauncher: ActivityResultLauncher<Any> = registerForActivityResult(AppResultContract(0), ActivityResultHandler(this, 0))
    val exitLauncher: ActivityResultLauncher<Any> = registerForActivityResult(AppResultContract(8), ActivityResultHandler(this, 1))

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return Xd.b_2.y(this, super.defaultViewModelProviderFactory)
    }

    // Lazily creates the component manager with double-checked locking.
    override fun a(): Any {
        // componentManager is @Volatile, so this unlocked check sees a fully built instance.
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = R8.f_2(this)
                }
            }
        }
        return componentManager!!.a()
    }

    override fun getContext(): Context? {
        // Once isContextWrapped is set, the wrapper is returned even after the base context is
        // gone.
        if (super.getContext() == null && !isContextWrapped) return null
        ensureContextWrapper()
        return contextWrapper
    }

    fun ensureContextWrapper() {
        // The wrapper is built only once, so a later attach to a different activity is checked in
        // onAttach(Activity).
        if (contextWrapper == null) {
            val baseContext = super.getContext()
            contextWrapper = R8.j_2(baseContext, this)
            isContextWrapped = Xd.b_2.G(super.getContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        // Both onAttach overloads run this step; the flag makes injection happen only once.
        if (!injected) {
            injected = true
            a() as StreamFragmentInjector
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(R8.j_2(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!! as FragmentComposeBinding).composeView.setContent {
            ChannelScreen(viewModel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so this throws only when arguments is null.
        val id = arguments?.getInt("ARG_STREAM_ID") ?: throw IllegalArgumentException("stream id == null")
        viewModel.tvId = id
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        // The condition holds only when no wrapper exists yet or it wraps this same activity.
        E7.a_2.r(wrapper == null || R8.f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        ensureContextWrapper()
        if (!injected) {
            injected = true
            a() as StreamFragmentInjector
        }
    }
}
