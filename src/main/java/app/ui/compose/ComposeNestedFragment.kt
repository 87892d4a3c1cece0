/*
 * Hosts the nested compose screen: the base fragment inflates the binding via the inflater object,
 * then the compose view renders ScreenContent for the view model.
 */
package app.ui.compose

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import cardpay.BaseCardPayFragment
import cardpay.BaseViewModel
import app.base.ScopedViewModel
import info.zalvirex.btv.databinding.FragmentComposeNestedBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ComposeNestedFragment : BaseCardPayFragment(ComposeNestedBindingInflater) {
    /**
     * One lazily created view model instance backs both overridden properties, so they share
     * state.
     */
    private val viewModelDelegate = viewModels<NestedViewModel>()
    override val bottomSheetBehavior: ScopedViewModel
        get() = viewModelDelegate.value
    override val viewModel: BaseViewModel
        get() = viewModelDelegate.value

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        (binding as FragmentComposeNestedBinding).composeView.setContent {
            ScreenContent(viewModelDelegate.value)
        }
    }
}
