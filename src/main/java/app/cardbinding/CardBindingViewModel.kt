/*
 * Drives a card-binding screen: it chooses the state of the bind button, decides which error
 * message is shown, and moves between the card number, card details, binding and done steps.
 * Errors come from three LiveData sources that errorLiveData merges by priority. renderButton and
 * refreshButtonEnabled both read screenState and the two field states, so callers should refresh
 * the enabled flag before rendering. handleBindingError turns a failed binding into a temporary
 * message that clears itself after a resource-defined timeout.
 */
package app.cardbinding

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import actions.CancelBinding
import binding.BindingLock
import button.BindCardButtonState
import card.BindingErrorResult
import card.CardDetailsFormatter
import card.CardNumberFormatter
import app.model2.CardDetailsFieldState
import app.model2.CardNumberFieldState
import app.model2.CardTextResolver
import app.model2.ErrorCarrier
import app.model2.NormalButtonState
import app.model2.StateCarrier
import app.model2.ValueCarrier
import cardinput.CardInputFormatter
import cardinput.CardValidator
import com.yandex.pay.core.ui.views.BindCardButton
import app.navigation.NavCommandBack
import core.CardTextRules
import core.OptionsHolder
import errors.ErrorCodeMapper
import flow.PaymentFlowOptions
import info.zalvirex.btv.R
import mediator.ErrorMediator
import metrica.CardBindingEvent
import metrica.CardErrorEvent
import metrica.MetricaReporter
import payment.PaymentMethod
import result.BindingResult
import routing.commandOf

/**
 * The parent view model owns the shared store, the navigator and the delayed-task runner, and this
 * class reads and writes through all three.
 */
@SuppressLint("NullSafeMutableLiveData")
internal class CardBindingViewModel(
    application: Application,
    private val parentViewModel: MainViewModel,
    private val metrica: MetricaReporter,
) : ApplicationViewModel(application) {

    private val cardInputFormatter = CardInputFormatter()

    private val bindingLock = BindingLock(14)

    /**
     * Consulted only in the CARD_NUMBER step, where a null error text is what enables the button.
     */
    private val cardTextResolver = CardTextResolver(
        CardNumberFormatter(1),
        CardTextRules(3),
        application.resources,
    )

    val cardNumberFieldState = CardNumberFieldState(CardNumberFormatter(0))

    val cardDetailsFieldState = CardDetailsFieldState(CardDetailsFormatter())

    private val cardValidator = CardValidator(14)

    /**
     * Starts at false and is only ever assigned a Boolean, so the non-null assertion in
     * renderButton holds.
     */
    private val buttonEnabled = MutableLiveData(false)

    /**
     * Set by showTemporaryError and cleared after the hide timeout; while it is non-null,
     * renderButton shows the failure state.
     */
    private val errorResId = MutableLiveData<Int?>(null)
    private val fallbackErrorResId = MutableLiveData<Int?>(null)

    /**
     * On each emission the source that changed is shown if it is non-null; otherwise the first
     * non-null of the other two is shown, in the fixed order result error, temporary error,
     * fallback. For example, if the result error becomes null while errorResId holds a message,
     * that message stays visible.
     */
    val errorLiveData = ErrorMediator<Int?>(1)
        .apply {
            // Yields null whenever the store state is not a BindingResult, so leaving the result
            // state clears this source.
            val resultError = parentViewModel.store.state.liveData
                .map { (it as? BindingResult)?.error }

            // The changed source wins; otherwise the first non-null of the other sources is shown.
            fun update(changed: Int?, source: Int) {
                value = when (source) {
                    1 -> changed ?: errorResId.value ?: fallbackErrorResId.value
                    2 -> changed ?: resultError.value ?: fallbackErrorResId.value
                    3 -> changed ?: resultError.value ?: errorResId.value
                    else -> null
                }
            }

            addSource(resultError) { update(it, 1) }
            addSource(errorResId) { update(it, 2) }
            addSource(fallbackErrorResId) { update(it, 3) }
            // Nothing is shown until one of the sources emits.
            value = null
        }

    /**
     * Any store state other than CardBinds maps to an empty list rather than null.
     */
    val cardsLiveData = parentViewModel.store.state.liveData
        .map { (it as? CardBinds)?.items.orEmpty() }

    var selectedPaymentMethod: PaymentMethod = PaymentMethod.NewCard

    val screenState = MutableLiveData(CardBindingState.CARD_NUMBER)

    /**
     * Picks one of four carrier types, then applies it to the button. Every branch sets the title,
     * the disabled flag, the click handler and the visual state, so no setting from an earlier
     * render carries over.
     */
    fun renderButton(context: Context, button: BindCardButton, onClick: () -> Unit) {
        with(
            if (errorResId.value == null && parentViewModel.store.state.liveData.value?.future == null) {
                when (screenState.value) {
                    CardBindingState.BINDING -> StateCarrier(
                        text = context.getString(R.string.card_binding_progress),
                    )

                    CardBindingState.DONE -> ValueCarrier(
                        text = context.getString(R.string.card_binding_success),
                    )

                    CardBindingState.CARD_NUMBER, CardBindingState.CARD_DETAILS -> {
                        NormalButtonState(
                            text = context.getString(
                                if (cardNumberFieldState.isValid() && cardDetailsFieldState.isValid() && screenState.value == CardBindingState.CARD_DETAILS) {
                                    R.string.card_binding_complete_filling_button_title
                                } else {
                                    R.string.card_binding_caption
                                },
                            ),
                            enabled = buttonEnabled.value!!,
                            onClick = onClick,
                        )
                    }

                    else -> null
                }
            } else {
                ErrorCarrier(
                    text = context.getString(R.string.card_binding_failure),
                )
            }
        ) {
            when (this) {
                is NormalButtonState -> {
                    button.title = text
                    button.setDisabled(!enabled)
                    button.setOnClick(this.onClick)
                    button.setState(BindCardButtonState.NORMAL)
                    button.a()
                }

                is ErrorCarrier -> {
                    button.title = text
                    button.setDisabled(true)
                    button.setOnClick {}
                    button.setState(BindCardButtonState.ERROR)
                    button.a()
                }

                is StateCarrier -> {
                    button.title = text
                    button.setDisabled(true)
                    button.setOnClick {}
                    button.setState(BindCardButtonState.PROGRESS)
                    button.a()
                }

                is ValueCarrier -> {
                    button.title = text
                    button.setDisabled(true)
                    button.setOnClick {}
                    button.setState(BindCardButtonState.DONE)
                    button.a()
                }
            }
        }
    }

    /**
     * Handles a back action as a step back through the flow. From the number step it leaves the
     * screen, from the details step it returns to the number step, and from the done step it
     * closes the flow.
     */
    fun handleNextAction(): Boolean {
        when (screenState.value!!) {
            CardBindingState.CARD_NUMBER -> {
                metrica.report(CardBindingEvent)
                parentViewModel.navigator.execute(commandOf(NavCommandBack))
            }

            CardBindingState.CARD_DETAILS -> {
                // postValue applies the change later on the main thread, unlike the direct
                // assignment in the BINDING branch.
                screenState.postValue(CardBindingState.CARD_NUMBER)
            }

            CardBindingState.BINDING -> {
                metrica.report(CardBindingEvent)
                val session = ApplicationViewModel.component().session()
                val cancelBinding = CancelBinding()
                ((session.holder as OptionsHolder).options as PaymentFlowOptions?)?.cancelled = true
                // After the cancelled flag is set, the store is reduced with CancelBinding and the
                // user goes back to the details step.
                parentViewModel.store.reduce(cancelBinding)
                screenState.value = CardBindingState.CARD_DETAILS
            }

            CardBindingState.DONE -> {
                parentViewModel.navigator.close()
            }
        }

        // Always true, so callers treat every back action as handled.
        return true
    }

    fun handleBindingError(result: BindingErrorResult) {
        // Cases are the numbers ErrorCodeMapper yields for the error code.
        when (ErrorCodeMapper.map(result.errorCode)) {
            // Codes 1 and 8 share one message. Every branch except the network error and the else
            // branch also reports CardErrorEvent.
            1, 8 -> {
                metrica.report(CardErrorEvent)
                showTemporaryError(R.string.yandexpay_authorization_reject_error)
            }
            // Only the network error is shown without a metrica report.
            2 -> {
                showTemporaryError(R.string.yandexpay_network_error)
            }
            3 -> {
                metrica.report(CardErrorEvent)
                showTemporaryError(R.string.yandexpay_3ds_failed_error)
            }
            4 -> {
                metrica.report(CardErrorEvent)
                showTemporaryError(R.string.yandexpay_expired_card_error)
            }
            5 -> {
                metrica.report(CardErrorEvent)
                showTemporaryError(R.string.yandexpay_invalid_processing_request_error)
            }
            6 -> {
                metrica.report(CardErrorEvent)
                showTemporaryError(R.string.yandexpay_limit_exceeded_error)
            }
            7 -> {
                metrica.report(CardErrorEvent)
                showTemporaryError(R.string.yandexpay_not_enough_funds_error)
            }
            9, 15 -> {
                metrica.report(CardErrorEvent)
                showTemporaryError(R.string.yandexpay_binding_cancelled_error)
            }
            10 -> {
                metrica.report(CardErrorEvent)
                showTemporaryError(R.string.yandexpay_technical_error)
            }
            11 -> {
                metrica.report(CardErrorEvent)
                showTemporaryError(R.string.yandexpay_payment_timeout_error)
            }
            13 -> {
                metrica.report(CardErrorEvent)
                showTemporaryError(R.string.yandexpay_restricted_card_error)
            }
            14 -> {
                metrica.report(CardErrorEvent)
                showTemporaryError(R.string.yandexpay_transaction_not_permitted_error)
            }
            else -> showTemporaryError(R.string.yandexpay_unknown_validation_problem)
        }
    }

    /**
     * Shows the message at once and schedules its removal after the integer timeout resource, read
     * in milliseconds as a Long. Resetting to null lets errorLiveData fall back to the other error
     * sources.
     */
    fun showTemporaryError(errorMessageResId: Int) {
        errorResId.value = errorMessageResId
        val hideTimeout = getApplication<Application>().resources
            .getInteger(R.integer.yandexpay_long_error_hide_timeout).toLong()
        parentViewModel.runDelayed(hideTimeout) {
            errorResId.value = null
        }
    }

    /**
     * Example on the details step: the details field has focus but is invalid, and the number
     * field lacks focus, so the second check fails as well and the button stays disabled. With
     * neither field focused, both fields must be valid.
     */
    fun refreshButtonEnabled() {
        buttonEnabled.value = when (screenState.value!!) {
            CardBindingState.CARD_NUMBER -> cardTextResolver.getErrorText() == null
            CardBindingState.CARD_DETAILS -> {
                if (cardDetailsFieldState.input.hasFocus && cardDetailsFieldState.isValid()) {
                    true
                } else if (
                    (cardNumberFieldState.input.hasFocus && cardNumberFieldState.isValid()) ||
                    (!cardDetailsFieldState.input.hasFocus && !cardNumberFieldState.input.hasFocus && cardDetailsFieldState.isValid() && cardNumberFieldState.isValid())
                ) {
                    true
                } else {
                    false
                }
            }
            // The button is always disabled while binding runs and after it finishes.
            CardBindingState.BINDING, CardBindingState.DONE -> false
        }
    }
}
