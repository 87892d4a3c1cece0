/*
 * Holds the package screen's state and starts loading when create() is called. State starts as
 * NoopAction and is exposed read-only as uiState. The loader and the actions write to mutableState
 * directly.
 */
package app.packages

import cardpay.BaseViewModel
import app.download4.SessionStore
import app.download4.ProfileStore
import subscription.action.SubscriptionAction
import subscription.action.NoopAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class PackageViewModel @Inject constructor(
  internal val billingRepository: ProfileStore,
  internal val packageRepository: SessionStore
) :
    BaseViewModel() {

  val mutableState = MutableStateFlow<SubscriptionAction>(NoopAction)

  val uiState: StateFlow<SubscriptionAction> = mutableState

  override fun create() {
    // A missing arguments bundle gives id 0, and getInt also returns 0 when the key is absent.
    val packageId = arguments?.getInt("ARG_PACKAGE_ID") ?: 0
    viewModelScope.launch {
      PackageLoader(this@PackageViewModel, packageId).invoke()
    }
  }
}
