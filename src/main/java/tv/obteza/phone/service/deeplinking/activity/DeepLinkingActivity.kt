package tv.obteza.phone.service.deeplinking.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.ScopedActivity
import app.base.ScopedViewModel
import app.component.ActivityComponentManager
import app.component.GeneratedComponentHolder
import app.coroutines.Flow
import app.deeplink.ActivityViewModelSupplier
import app.deeplink.DeepLinkActionHandler
import app.deeplink.DeepLinkViewModel
import app.deeplink.LaunchBindingInflater
import app.flow.FlowKt
import app.flow.FlowMapper
import app.navigation.CompositeCallbacks
import app.player.util.PlayerUtils
import app.viewmodel.LazyViewModel
import injection.ActivityInjector

/**
 * Entry activity for deep links: onCreate passes the launching intent to DeepLinkViewModel, and
 * createJob routes the view model's actions to DeepLinkActionHandler.
 */
class DeepLinkingActivity : ScopedActivity(LaunchBindingInflater),
                            GeneratedComponentHolder {
    private val viewModel = LazyViewModel(DeepLinkViewModel::class,
                                          ActivityViewModelSupplier(this, 1),
                                          ActivityViewModelSupplier(this, 0),
                                          ActivityViewModelSupplier(this, 2))

    private val componentLock = Any()
    @Volatile
    private var componentManager: ActivityComponentManager? = null

    var injected = false

    init {
        addOnContextAvailableListener(ActivityInjector(this, 14))
    }

    override fun finish() {
        // Zero for both resources turns off the closing transition for this activity.
        overridePendingTransition(0, 0)
        super.finish()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = PlayerUtils.createActivityViewModel(this, super.defaultViewModelProviderFactory)

    override fun getViewModel(): ScopedViewModel {
        return viewModel.value
    }

    override fun createJob(): Flow<*> {
        // Collection runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        return FlowKt.collectIn(FlowMapper(viewModel.value.actionFlow, DeepLinkActionHandler(this, null), 3),
                                lifecycleScope)
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        // Never null here, because the branch above assigns it under the lock.
        return componentManager!!
    }

    fun inject(savedInstanceState: Bundle?) {
        // This is the only place super.onCreate runs, so base setup happens before anything else
        // in onCreate.
        super.onCreate(savedInstanceState)
    }

    var creationExtrasHolder: CompositeCallbacks? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        inject(savedInstanceState)
        if (application is GeneratedComponentHolder) {
            creationExtrasHolder = componentManager().callbacks
            // The delegate is only filled when the holder has no state; onDestroy clears it again.
            if (creationExtrasHolder!!.isStateNull()) {
                // Hands the default creation extras to the holder while the activity lives
                creationExtrasHolder!!.delegate = defaultViewModelCreationExtras
            }
        }
        // Runs after super.onCreate, so the view model is created on a fully set-up activity.
        viewModel.value.handleDeepLink(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops this activity's creation extras so the shared holder does not keep them after
        // destroy.
        creationExtrasHolder?.delegate = null
    }

    companion object {
        const val DEFAULT_CODE: Int = 0
    }
}
