/*
 * Observes bind-card streams for BindCardFragment, chosen by kind. States decide which fields and
 * controls are enabled, and kind 1 re-enables the controls. Kind 2 shows or hides the error text
 * and reconfigures the bind button, and non-null values on the last stream schedule the error to
 * hide. Every state branch, and kind 1, calls setupBindButton only after the enabled flags have
 * been changed.
 */
package payment.ui

import android.app.Application

import androidx.lifecycle.Observer

import info.zalvirex.btv.R

import utils.ViewUtils

import viewmodels.BindCardCallback
import viewmodels.BindCardState

internal class BindCardObserver(
    private val fragment: BindCardFragment,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as BindCardState
                // Ordinal 0 locks the fields, keeps the controls active and expands the card
                // number. Ordinal 1 unlocks both and runs BindCardFragmentTask kind 2. Ordinals 2
                // and 3 lock the controls, and any other ordinal changes nothing.
                when (state.ordinal) {
                    0 -> {
                        val expandCardNumber: () -> Unit = fragment::expandCardNumber
                        fragment.setFieldsEnabled(false)
                        fragment.setControlsEnabled(true)
                        expandCardNumber.invoke()
                        fragment.setupBindButton()
                    }
                    1 -> {
                        val action = BindCardFragmentTask(fragment, 2)
                        fragment.setFieldsEnabled(true)
                        fragment.setControlsEnabled(true)
                        action.invoke()
                        fragment.setupBindButton()
                    }
                    2, 3 -> {
                        fragment.setControlsEnabled(false)
                        fragment.setFieldsEnabled(true)
                        fragment.setupBindButton()
                    }
                }
            }
            1 -> {
                fragment.setControlsEnabled(true)
                fragment.setupBindButton()
            }
            2 -> {
                val viewModel = fragment.viewModel
                val context = fragment.requireContext()
                val errorText = fragment.requireBinding().errorText
                // errorMessage holds a string resource id. A null id hides the error text;
                // otherwise the resolved string is shown.
                val messageRes = viewModel.errorMessage.value
                val message = if (messageRes != null) context.getString(messageRes) else null
                if (message == null) {
                    ViewUtils.hide(errorText)
                } else {
                    errorText.text = message
                    ViewUtils.show(errorText)
                }
                val buttonViewModel = fragment.viewModel
                val buttonContext = fragment.requireContext()
                buttonViewModel.configureBindButton(
                    buttonContext,
                    fragment.requireBinding().bindCardButton,
                    fragment::bindCardButtonTapped
                )
            }
            else -> {
                // A null value schedules nothing. Each non-null value posts its own delayed hide,
                // and earlier ones are not cancelled here.
                if (value != null) {
                    // The error is hidden again after the configured timeout
                    val viewModel = fragment.viewModel
                    val resources = viewModel.getApplication<Application>().resources
                    val timeout = resources.getInteger(R.integer.yandexpay_long_error_hide_timeout).toLong()
                    val hideError = BindCardCallback(viewModel, 1)
                    viewModel.scheduler.postDelayed(timeout, hideError)
                }
            }
        }
    }
}
