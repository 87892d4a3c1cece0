/*
 * Hosts the promo code screen: a Hilt-injected fragment gets PromoCodesViewModel through
 * viewModels(), hands it to the base class as its presenter, and renders PromoCodesScreen inside a
 * Compose view. It logs a screen-open analytics event and sets the page title on whichever of the
 * two host activity types it is attached to.
 */
package app.promocodes

import app.analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.base.BaseLifecycleFragment
import app.base.ScopedViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.drawer.BaseDrawerActivity
import info.zalvirex.btv.R
import info.zalvirex.btv.databinding.FragmentComposeBinding
import app.analytics.core.logEvent
import tv.obteza.phone.presentation.back.BackActivity

@AndroidEntryPoint
class PromoCodesFragment : BaseLifecycleFragment(FragmentComposeBinding::inflate) {

    private val viewModel: PromoCodesViewModel by viewModels()

    override val presenter: ScopedViewModel get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Skipped when state is being restored, so a rotation or process restore does not log a
        // second screen-open event.
        if (savedInstanceState == null) {
            Analytics.logEvent("Промокоды_Экран_Открыл")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? BaseDrawerActivity)?.setPageTitle(R.string.promo_codes)
        (activity as? BackActivity)?.setToolbarTitle(R.string.promo_codes)
        (binding as FragmentComposeBinding).composeView.setContent {
            // The fragment's own view model instance is passed in, so the screen reads and writes
            // the same state and actions.
            PromoCodesScreen(viewModel = viewModel)
        }
    }
}
