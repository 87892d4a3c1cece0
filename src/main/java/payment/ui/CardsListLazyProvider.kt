/*
 * Builds the view-model factory for CardsListFragment on demand from the activity's application,
 * stateViewModel and coreComponent; requireActivity throws if the fragment is detached.
 */
package payment.ui

import androidx.lifecycle.ViewModelProvider
import app.cardbinding.CardsListViewModelFactory

internal class CardsListLazyProvider(
    private val owner: CardsListFragment,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return CardsListViewModelFactory(
            owner.requireActivity().application,
            owner.stateViewModel.value,
            owner.coreComponent.a(),
            1,
        )
    }
}
