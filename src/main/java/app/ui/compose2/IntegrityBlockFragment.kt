package app.ui.compose2

import android.os.Bundle
import android.view.View
import app.base.BaseBindingFragment
import info.zalvirex.btv.databinding.FragmentComposeBinding

/**
 * Fragment that fills the shared compose layout with the integrity block screen.
 */
class IntegrityBlockFragment : BaseBindingFragment(FragmentComposeInflater()) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as FragmentComposeBinding).composeView.setContent {
            ComposeUtils.integrityBlockScreen(
                onCloseClicked = { requireActivity().finish() },
            )
        }
    }
}
