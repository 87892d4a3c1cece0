/*
 * Supplies Confirm3dsFragment's view-model factory on demand from the activity's application and
 * the shared stateViewModel; requireActivity throws if the fragment is detached.
 */
package payment.ui

import androidx.lifecycle.ViewModelProvider
import app.cardbinding.Confirm3DSViewModelFactory

internal class Confirm3dsLazyProvider(
    private val owner: Confirm3dsFragment,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return Confirm3DSViewModelFactory(
            application = owner.requireActivity().application,
            applicationViewModel = owner.stateViewModel.value,
        )
    }
}
