/*
 * Hosts the package screen as a Compose view, inflated through ComposeBindingInflater and rendered
 * by PackageContent, with PackageViewModel serving as presenter. onCreate copies the fragment
 * arguments into the view model, and createViewJob collects the view model's actionFlow into
 * PackageEventHandler. Five activity-result launchers are registered as field initializers, so
 * registration happens before the fragment is created. Each launcher is paired with a
 * PackageResultHandler tagged 0 to 4. Context wrapping and a lazily built FragmentComponentManager
 * follow the Hilt fragment pattern, while the injected flag only records that attach has run once.
 */
package app.purchase

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import app.billing.PurchaseContract
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import info.zalvirex.btv.databinding.FragmentComposeBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PackageFragment : BaseLifecycleFragment(
    ComposeBindingInflater
), GeneratedComponentManager<Any> {

    /**
     * Created once by initContext and then returned by getContext for the rest of the fragment's
     * life.
     */
    private var componentContext: ContextWrapper? = null
    private var componentAttached = false

    /**
     * Volatile lets generatedComponent read the field without the lock and still see a manager
     * published by another thread.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val lock = Any()
    private var injected = false

    /**
     * Each launcher gets its own PackageResultHandler, with indices 0 to 4 in declaration order.
     */
    val integerResultLauncher =
        registerForActivityResult(PackageContract(9), PackageResultHandler(this, 0))

    val purchaseLauncher =
        registerForActivityResult(PurchaseContract<Any, Any>(0), PackageResultHandler(this, 1))

    val checkoutLauncher =
        registerForActivityResult(PurchaseContract<Any, Any>(0), PackageResultHandler(this, 2))

    val paymentLauncher =
        registerForActivityResult(PurchaseContract<Any, Any>(0), PackageResultHandler(this, 3))

    val subscriptionLauncher =
        registerForActivityResult(PackageContract(10), PackageResultHandler(this, 4))

    /**
     * The viewModels delegate scopes the view model to this fragment, so it survives configuration
     * changes.
     */
    private val viewModelLazy = viewModels<PackageViewModel>()

    private val viewModel: PackageViewModel
        get() = viewModelLazy.value

    /**
     * Uses double-checked locking: the fast path reads without the lock, and the re-check inside
     * synchronized ensures only one FragmentComponentManager is ever stored.
     */
    override fun generatedComponent(): Any = (componentManager
        ?: synchronized(lock) {
            componentManager ?: FragmentComponentManager(this).also {
                componentManager = it
            }
        }).generatedComponent()

    /**
     * Returns null before attach, when the base context is null and componentAttached is false;
     * otherwise it returns the single wrapper, creating it on first use.
     */
    override fun getContext(): Context? {
        return if (super.getContext() == null && !componentAttached) {
            null
        } else {
            initContext()
            componentContext
        }
    }

    /**
     * The bound handle reference makes every emitted action go to one PackageEventHandler for the
     * life of the returned job.
     */
    override fun createViewJob(): Job =
        presenter.actionFlow
            .onEach(PackageEventHandler(this)::handle)
            .launchIn(lifecycleScope)

    override val presenter: PackageViewModel get() = viewModel

    /**
     * Idempotent, so both onAttach overloads and getContext can call it without replacing an
     * existing wrapper.
     */
    fun initContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            // (Hilt's flag needs its component; the app has none, so it stays off.)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContext()
        // The flag keeps the attach-time work to a single run even though both onAttach overloads
        // call this.
        if (!injected) {
            injected = true
            // Injection is done by InjectingFragment; there is no Hilt component to ask.
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle throws, but a missing ARG_PACKAGE_ID key yields 0 from
        // getInt. A missing previous screen gives null, and a missing go-back flag falls back to
        // false.
        val packageId = (arguments ?: throw NullPointerException("packageId == null"))
            .getInt("ARG_PACKAGE_ID")
        val previousScreen = arguments?.getString("ARG_PREVIOUS_SCREEN")
        val goBackAfterPurchase = arguments?.getBoolean("ARG_IS_GO_BACK_AFTER_PURCHASE") ?: false
        // The arguments land on presenter fields as they stand: the package id goes into
        // selectedIndex, the previous screen into pendingPromoText, and the go-back flag into
        // isDialogShown. isRefreshing is reset to false.
        presenter.apply {
            this.selectedIndex = packageId
            this.pendingPromoText = previousScreen
            this.isDialogShown = goBackAfterPurchase
            this.isRefreshing = false
        }
    }

    /**
     * Cloning the inflater with a wrapped context means views inflated for this fragment see the
     * fragment-scoped context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val defaultInflater = super.onGetLayoutInflater(savedInstanceState)
        return defaultInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                defaultInflater,
                this
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as FragmentComposeBinding).composeView.setContent {
            PackageContent(this)
        }
    }

    /**
     * The framework also calls this older overload. If a wrapper already exists, checkState throws
     * IllegalStateException when that wrapper belongs to a different activity than the one now
     * attaching.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = componentContext
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(
                contextWrapper
            ) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContext()
        if (!injected) {
            injected = true
            // Injection is done by InjectingFragment; there is no Hilt component to ask.
        }
    }
}
