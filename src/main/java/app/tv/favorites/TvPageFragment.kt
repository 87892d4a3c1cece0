/*
 * Shows the TV channel list inside a parent fragment and shares TvChannelViewModel with that
 * parent. It supplies ListFragment with the view model, the item factory, the layout manager and
 * the empty-screen text. It then turns the model's events into UI work: it sets the HD and
 * favourite switches, opens the player screen for a stream, launches the purchase contract, and
 * shows snackbars or messages. The switch listeners are set up once the view exists.
 */
package app.tv.favorites

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.PurchaseContract
import app.list.ListFragment
import app.navigation.createScreenIntent
import app.providers.ProviderFactoryMap
import app.melvirel.UiUtils
import action2.InitFavoriteSwitch
import action2.InitHdSwitch
import action2.OpenTvScreen
import action2.PaymentRequested
import action2.ShowErrorEvent
import action2.ShowMessage
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import info.zalvirex.btv.R
import info.zalvirex.btv.databinding.FragmentTvPageBinding
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import tv.obteza.phone.presentation.content.ContentScaleActivity

@AndroidEntryPoint
class TvPageFragment : ListFragment(TvPageBindingInflater) {

    private val emptyMessageRes = R.string.tv_page_empty_screen
    /**
     * Scoped to the parent fragment, so pages under the same parent share one model;
     * requireParentFragment throws if this fragment is not nested.
     */
    private val viewModelProperty by
    viewModels<TvChannelViewModel>(ownerProducer = { requireParentFragment() })
    override fun getPresenter2(): TvChannelViewModel = viewModelProperty

    override val presenter get() = viewModelProperty

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires; only a
     * result of exactly true is acted on.
     */
    private val activityLauncher =
        registerForActivityResult(PurchaseContract<Any, Any>(0)) { success ->
            if (success == true) viewModelProperty.events.tryEmit(PaymentRequested)
        }

    override fun createItems(context: Context): List<ProviderFactoryMap> =
        listOf(ProviderFactoryMap(context, 0))

    override fun getEmptyTextResId(): Int = emptyMessageRes

    /**
     * Collected in the fragment's lifecycleScope rather than the view's, so events can arrive
     * while no view exists; the binding is cast for each switch event.
     */
    override fun createViewJob(): Job =
        viewModelProperty.events
            .onEach { action ->
                when (action) {
                    is InitHdSwitch -> (binding as FragmentTvPageBinding).hdSwitch.isChecked = action.isChecked
                    is InitFavoriteSwitch -> (binding as FragmentTvPageBinding).favoriteSwitch.isChecked = action.isChecked
                    is OpenTvScreen -> {
                        val context = requireContext()
                        // The intent targets ContentScaleActivity with action "ACTION_TV", the
                        // stream id under "EXTRA_STREAM_ID" and a fixed previous-screen label.
                        val intent =
                            createScreenIntent(
                                context,
                                ContentScaleActivity::class.java,
                                "ACTION_TV",
                                "EXTRA_STREAM_ID",
                                action.id,
                            ).putExtra(
                                "EXTRA_PREVIOUS_SCREEN",
                                "\u0438\u0437 \u0442\u0435\u043b\u0435\u0435\u044d\u0444\u0438\u0440\u0430",
                            )
                        startActivity(intent)
                    }
                    PaymentRequested -> activityLauncher.launch(Unit)
                    is ShowErrorEvent -> {
                        // The view is null once it has been destroyed, and the error is then only
                        // logged.
                        val rootView = view
                        if (rootView != null) {
                            Snackbar.make(rootView, action.message, Snackbar.LENGTH_LONG).show()
                        } else {
                            SentryLogcatAdapter.e("MessageUtils", "showMessage: root view is null")
                        }
                    }
                    is ShowMessage -> UiUtils.showMessage(view, action.resId)
                }
            }
            .launchIn(lifecycleScope)

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    /**
     * Listeners are attached after super so the binding exists; ConfigUtils gets this fragment
     * with index 0 for the HD switch and 1 for the favourite switch.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as FragmentTvPageBinding).hdSwitch.setOnCheckedChangeListener(ConfigUtils(this, 0))
        (binding as FragmentTvPageBinding).favoriteSwitch.setOnCheckedChangeListener(ConfigUtils(this, 1))
    }

}
