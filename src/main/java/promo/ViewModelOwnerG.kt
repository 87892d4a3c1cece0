package promo

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingFragment
import app.promo.OkkoPromoScreen
import app.promo.OkkoPromoViewModel
import app.ui.compose2.FragmentComposeInflater
import info.zalvirex.btv.databinding.FragmentComposeBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import theme.AppTheme

/** Hosts the partner promo screen (FullScreenDialogActivity, ACTION_OKKO_PROMO); closing it closes the activity. */
class ViewModelOwnerG : BaseBindingFragment(FragmentComposeInflater()) {
    private val viewModel by viewModels<OkkoPromoViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.closeEvents.onEach { requireActivity().finish() }.launchIn(viewLifecycleOwner.lifecycleScope)
        (binding as FragmentComposeBinding).composeView.setContent {
            AppTheme.ProvideTheme(null, null, null, null) { OkkoPromoScreen.promoContent(viewModel) }
        }
    }
}
