/*
 * Reacts to each checkout screen state by updating the payment fragment. Every state first clears
 * the error and refreshes the pay button. On success it also finishes the payment and publishes
 * the result. On other errors it sets the button by the error's source.
 */
package payment.ui

import androidx.lifecycle.Observer
import app.cardbinding.CheckoutScreenState
import app.metrica.ConfirmEvent
import app.payment.Client
import app.payment.Unsupported
import app.sdk.PaymentCompleted

internal class ConfirmStateObserver(
    private val owner: PaymentFragment,
) : Observer<CheckoutScreenState> {
    override fun onChanged(value: CheckoutScreenState) {
        owner.hideError()
        owner.updateButtonState(owner.viewModel().requestPayButtonDisplay())

        when (value) {
            // OutOfDate and WrongPassword are matched here, so the general Error branch below
            // never receives them.
            CheckoutScreenState.Idle,
            CheckoutScreenState.Loading,
            CheckoutScreenState.Error.OutOfDate,
            is CheckoutScreenState.Error.WrongPassword -> {
                owner.hideError()
                owner.updateButtonState(owner.viewModel().requestPayButtonDisplay())
            }
            CheckoutScreenState.Success -> {
                owner.processSuccessPay()
                owner.hideError()
                owner.updateButtonState(owner.viewModel().requestPayButtonDisplay())

                val viewModel = owner.viewModel()
                val paymentRequest = viewModel.getFullPaymentRequest()
                val mainViewModel = viewModel.mainViewModel

                // Without a full payment request, no PaymentCompleted is published and no success
                // event is reported.
                if (paymentRequest != null) {
                    val paymentCompleted = PaymentCompleted(
                        paymentRequest.merchant,
                        paymentRequest.orderId,
                        paymentRequest.sessionId,
                        paymentRequest.window,
                    )
                    mainViewModel.paymentResults.publish(paymentCompleted)
                    mainViewModel.reporter.report(ConfirmEvent.Success)
                }
            }
            is CheckoutScreenState.Error -> {
                // A null source is handled like success and passes true for the button; a Client
                // or Unsupported source passes false; any other source keeps what the top of
                // onChanged set.
                when (value.src) {
                    null -> {
                        owner.processSuccessPay()
                        owner.updateButtonState(true)
                    }
                    is Client, is Unsupported -> {
                        owner.updateButtonState(false)
                        owner.hideError()
                    }
                    else -> {
                        // Do nothing
                    }
                }
            }
            else -> {}
        }
    }
}
