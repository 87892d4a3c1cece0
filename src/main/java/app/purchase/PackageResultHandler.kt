/*
 * Refreshes the package list when an activity result returns to the package screen. The kind given
 * at construction decides how the result is read: kinds 0 to 3 cast it to a dialog or billing
 * result and reload whatever it holds. Any other kind treats it as a nullable result code and
 * reloads only on RESULT_OK. Every reload launches loadPackages on the presenter's viewModelScope.
 */
package app.purchase

import android.app.Activity
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import app.billing.BillingResult2
import kotlinx.coroutines.launch
import unsubscribe.UnsubscribeDialogResult

class PackageResultHandler(
    private val owner: PackageFragment,
    private val kind: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(value: Any?) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException when the result is another type, and the cast
                // value is not used after that.
                value as UnsubscribeDialogResult
                val viewModel = owner.presenter
                viewModel.viewModelScope.launch { viewModel.loadPackages() }
            }

            1 -> {
                value as BillingResult2
                val viewModel = owner.presenter
                viewModel.viewModelScope.launch { viewModel.loadPackages() }
            }

            2 -> {
                value as BillingResult2
                val viewModel = owner.presenter
                viewModel.viewModelScope.launch { viewModel.loadPackages() }
            }

            3 -> {
                value as BillingResult2
                val viewModel = owner.presenter
                viewModel.viewModelScope.launch { viewModel.loadPackages() }
            }

            else -> {
                // A null code fails the RESULT_OK check below, so nothing is reloaded.
                val resultCode = value as Int?
                if (resultCode == Activity.RESULT_OK) {
                    val viewModel = owner.presenter
                    viewModel.viewModelScope.launch { viewModel.loadPackages() }
                }
            }
        }
    }
}
