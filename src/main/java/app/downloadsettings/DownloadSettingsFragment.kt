package app.downloadsettings

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.base.BaseLifecycleFragment
import app.base.ScopedViewModel
import app.compose.ComposeHelpers
import app.drawer.BaseDrawerActivity
import app.player.util.PlayerUtils
import databinding.FragmentComposeBinding
import androidx.lifecycle.ViewModelProvider
import info.zalvirex.btv.R
import managers.ComponentManager
import managers.FragmentContextWrapper
import viewmodel.LazyViewModel
import components.GeneratedComponentHolder
import tv.obteza.phone.presentation.back.BackActivity

class DownloadSettingsFragment: BaseLifecycleFragment(ComposeBindingInflater), GeneratedComponentHolder {

    /**
     * Built from the first base context and never reset, so later base contexts are not rewrapped.
     */
    private var componentContext: FragmentContextWrapper? = null

    /**
     * Set from the first base context, so it stays false until then.
     */
    private var disableGetContextFix = false

    /**
     * Resolved lazily from this fragment's store with the factory from
     * getDefaultViewModelProviderFactory.
     */
    override val presenter: ScopedViewModel by LazyViewModel(
        DownloadSettingsViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras },
    )

    // While detached, no context is returned unless the get-context fix is disabled.
    override fun getContext(): Context? {
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initComponentContext()
        return componentContext
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return PlayerUtils.createFragmentViewModel(this, super.getDefaultViewModelProviderFactory())
    }

    private fun initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentContextWrapper(super.getContext(), this)
            disableGetContextFix = PlayerUtils.isGetContextFixEnabled(super.getContext())
        }
    }

    /**
     * Double-checked locking: the volatile read skips the lock once set, and the inner check stops
     * two threads building two managers.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    @Volatile
    private var componentManager: ComponentManager? = null

    private val componentLock = Any()

    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentContext()
        // Both onAttach overloads run during attach, so this flag keeps injection to a single
        // call.
        if (!injected) {
            injected = true
            inject()
        }
    }

    // The cast checks that the generated component is this fragment's injector.
    private fun inject() {
        generatedComponent() as DownloadSettingsFragmentInjector
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated here get a FragmentContextWrapper around this fragment instead of the
        // bare inflater context.
        return inflater.cloneInContext(FragmentContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseDrawerActivity)?.pageTitle = R.string.download_settings
        (activity as? BackActivity)?.setToolbarTitle(R.string.download_settings)
        (binding as FragmentComposeBinding).composeView.setContent {
            // requireContext goes through the getContext override, so the title resolves through
            // the component wrapper.
            Screen(requireContext().getString(R.string.download_settings))
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        val wrapperActivity = componentContext
        // The existing wrapper must wrap this same activity, so a fragment reattached to a
        // different activity fails here.
        ComposeHelpers.checkState(
            wrapperActivity == null || ComponentManager.unwrap(wrapperActivity) === activity,
            "onAttach called multiple times with different Context! "
                    + "Hilt Fragments should not be retained."
        )

        initComponentContext()
        if (!injected) {
            injected = true
            inject()
        }
    }
}
