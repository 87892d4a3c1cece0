package cards

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.base.ScopedViewModel
import app.ui.compose.ComposeNestedBindingInflater
import cardpay.BaseCardPayFragment
import cardpay.BaseViewModel
import info.zalvirex.btv.databinding.FragmentComposeNestedBinding

/** The card-deletion sheet: a progress while DeleteCardViewModel deletes the card, then it closes. */
class DeleteCardFragment : BaseCardPayFragment(ComposeNestedBindingInflater) {

    private val viewModelDelegate = viewModels<DeleteCardViewModel>()
    override val bottomSheetBehavior: ScopedViewModel
        get() = viewModelDelegate.value
    override val viewModel: BaseViewModel
        get() = viewModelDelegate.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as FragmentComposeNestedBinding).composeView.setContent {
            Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
    }
}
