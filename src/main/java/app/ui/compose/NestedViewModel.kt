/*
 * Holds the nested screen's state, starting as loading; create reads the package id from the
 * arguments and loads that package in the view model scope.
 */
package app.ui.compose

import androidx.lifecycle.viewModelScope
import app.download4.ProfileStore
import app.download4.SessionStore
import cardpay.BaseViewModel
import app.ui.compose.state.LoadingState
import app.ui.compose.state.NestedState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class NestedViewModel @Inject constructor(
    val billingRepository: ProfileStore,
    val packageRepository: SessionStore,
) : BaseViewModel() {
    /**
     * Extension functions in this package write here; state exposes the same flow as read-only.
     */
    val mutableState = MutableStateFlow<NestedState?>(LoadingState)
    val state = mutableState as StateFlow<NestedState?>

    override fun create() {
        // The package to show comes from the screen arguments
        val packageId = arguments?.getInt("ARG_PACKAGE_ID") ?: 0
        viewModelScope.launch {
            loadPackage(packageId)
        }
    }
}
