/*
 * Runs a two-step card entry screen and then starts binding the entered card. In onViewCreated it
 * restores or picks the screen state, wires observers, and attaches each input view to its
 * controller held in the view model; onDestroyView detaches them again in the reverse direction.
 * The state moves from CARD_NUMBER to CARD_DETAILS to BINDING through bindCardButtonTapped. There,
 * the entered details are encrypted and posted through a promise chain while the router shows
 * BindingScreen. The screen state name and selected card details are saved to the Bundle and read
 * back on recreation.
 */
package payment.ui

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.method.DigitsKeyListener
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Transformations
import bindcard.BindCardViewModel
import app.cardbinding.CardBindingState
import bindcard.requireComponent
import app.pay.card.CardNumberFormatter
import com.yandex.pay.core.ui.views.CvnInput
import com.yandex.pay.core.ui.views.ExpirationDateInput
import common.JsonBody
import common.Promises
import common.TaskPromise
import common.handle
import common.then
import databinding.YandexpayBindCardFragmentBinding
import app.playback3.CoreComponentHolder
import header.applyHeader
import info.zalvirex.btv.R
import metrics.Measurement
import metrics.Tracer
import model.CardDetails
import networks.CardNetworkDetector
import presenters.EmptyCardNumber
import presenters.HeaderConfig
import presenters.PrefilledCardNumber
import screens.BindingScreen
import util.setFieldEnabled

internal class BindCardFragment : BaseAuthFragment<BindCardViewModel>(R.layout.yandexpay_bind_card_fragment) {

    /**
     * NONE skips synchronization, so the first read must come from a single thread; here the only
     * read is inside the view model factory producer.
     */
    private val coreComponent by lazy(LazyThreadSafetyMode.NONE, CoreComponentHolder::get)

    private val handler = Handler(Looper.getMainLooper())

    private val viewModel: BindCardViewModel by viewModels(
        factoryProducer = { coreComponent.viewModelFactory() }
    )

    /**
     * Clears focus and hides the keyboard, then hands the step to the view model; the result is
     * true in every case.
     */
    override fun shouldHandleBack(): Boolean {
        hideKeyboard()
        viewModel.handleNextAction()
        return true
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView; the binding getter throws
     * IllegalArgumentException if it is read outside that window.
     */
    private var _binding: YandexpayBindCardFragmentBinding? = null
    private val binding: YandexpayBindCardFragmentBinding
        get() = _binding ?: throw IllegalArgumentException("Required value was null.")

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val vm = viewModel
        // The `!!` relies on screenState having been given a value in onViewCreated; the stored
        // enum name is turned back into a state with valueOf on restore.
        outState.putString(SAVED_STATE_KEY_CARD_BINDING_STATE, vm.screenState.value!!.name)
        outState.putParcelable(SAVED_STATE_KEY_CARD_DETAILS, vm.selectedPaymentMethod)
    }

    /**
     * The controllers live in the view model and outlive this view, so each one is detached here
     * or it would keep the destroyed view and its callbacks. All binding reads happen before
     * _binding is nulled.
     */
    override fun onDestroyView() {
        val cardNumberInput = binding.cardNumberInput
        cardNumberInput.setOnError(null)
        val cardNumberController = viewModel.cardDetailsInputController
        val boundCardNumberInput = cardNumberController.view
        // A controller that is bound to a different view is treated as a broken invariant rather
        // than being silently detached.
        if (boundCardNumberInput != null && boundCardNumberInput != cardNumberInput) {
            throw IllegalStateException("Controller is actually bound to another view.")
        }
        // Clearing content here means a later bind starts empty; onViewCreated clears it as well
        // and refills it only for a prefilled number.
        cardNumberController.content = ""
        cardNumberController.previousContent = ""
        cardNumberController.onInputDone = null
        val cardNumberView = cardNumberController.view
        if (cardNumberView != null) {
            cardNumberView.setContentFormatter(null)
            cardNumberView.setOnFinishEditing(null)
        }
        cardNumberController.view = null

        val cvnInput = binding.cvnInput
        cvnInput.setOnError(null)
        val cvnController = viewModel.cvnInputController
        val boundCvnInput = cvnController.view
        if (boundCvnInput != null && boundCvnInput != cvnInput) {
            throw IllegalStateException("Controller is actually bound to another view.")
        }
        cvnController.onValueChanged = null
        val cvnView = cvnController.view
        if (cvnView != null) {
            cvnView.setOnFinishEditing(null)
        }
        cvnController.view = null

        val expirationDateInput = binding.expirationDateInput
        expirationDateInput.setOnError(null)
        val expirationDateController = viewModel.expirationDateInputController
        val boundExpirationDateInput = expirationDateController.view
        if (boundExpirationDateInput != null && boundExpirationDateInput != expirationDateInput) {
            throw IllegalStateException("Controller is actually bound to another view.")
        }
        expirationDateController.onDateChanged = null
        val expirationDateView = expirationDateController.view
        if (expirationDateView != null) {
            expirationDateView.setContentFormatter(null)
            expirationDateView.setOnFinishEditing(null)
            expirationDateView.setOnValueChanged(null)
        }
        expirationDateController.view = null

        _binding = null
        // super runs last so the view is still available while the listeners are removed.
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        // Drops anything still queued on the main-thread handler once the fragment is no longer
        // visible.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = YandexpayBindCardFragmentBinding.bind(view)

        // distinctUntilChanged makes repeated equal states do nothing. The date and CVN fields are
        // disabled only in CARD_NUMBER and are enabled in CARD_DETAILS and BINDING.
        Transformations.distinctUntilChanged(viewModel.screenState).observe(viewLifecycleOwner) { state ->
            setFieldsEnabled(state != CardBindingState.CARD_NUMBER)
        }

        Transformations.distinctUntilChanged(viewModel.buttonEnabled).observe(viewLifecycleOwner) { enabled ->
            setControlsEnabled(enabled)
        }

        // Both error changes and card list changes re-render the bind button, which also
        // recomputes whether it is enabled.
        viewModel.errorLiveData.observe(viewLifecycleOwner) { setupBindButton() }

        viewModel.cardsLiveData.observe(viewLifecycleOwner) { setupBindButton() }

        with(viewModel) {
            // The delay comes from an integer resource and is passed as a Long to the parent view
            // model, which calls hideError after it.
            val resources = getApplication<Application>().resources
            val timeout = resources.getInteger(R.integer.yandexpay_long_error_hide_timeout).toLong()
            parentViewModel.actionTimeout(timeout) { hideError() }
        }

        with(viewModel) {
            val defaultState = CardBindingState.CARD_DETAILS
            // CARD_NUMBER is kept when a saved Bundle exists but has no state key. For example,
            // recreation with no stored name still opens on the card number step.
            var targetState: CardBindingState? = CardBindingState.CARD_NUMBER
            if (savedInstanceState != null) {
                val restoredState = savedInstanceState
                    .getString(SAVED_STATE_KEY_CARD_BINDING_STATE, null)
                    ?.let { CardBindingState.valueOf(it) }
                if (restoredState != null) {
                    targetState = restoredState
                }
                // A binding that left no result behind cannot be resumed
                if (targetState == CardBindingState.BINDING) {
                    val bindingResult = parentViewModel.router.bindingFlow.result.value
                    // A null result makes both safe calls null, so a restored BINDING with no
                    // result drops to CARD_DETAILS. So does a result whose success and failure are
                    // both null.
                    if (bindingResult?.success == null && bindingResult?.failure == null) {
                        targetState = null
                    }
                }
                screenState.k(targetState ?: defaultState)
                val cardDetails = savedInstanceState.getParcelable<CardDetails>(SAVED_STATE_KEY_CARD_DETAILS)
                // A Bundle without saved card details resets the selection to CardDetails.EMPTY.
                selectedPaymentMethod = cardDetails ?: CardDetails.EMPTY
            } else {
                // On a fresh start, no preselected card opens the number step; any preselected
                // card goes straight to CARD_DETAILS.
                screenState.k(
                    if (selectedPaymentMethod == CardDetails.EMPTY) CardBindingState.CARD_NUMBER else defaultState
                )
            }
        }

        val headerView = binding.headerView
        val headerConfig = HeaderConfig(viewModel::onBackPressed)
        applyHeader(headerConfig, headerView)

        with(binding.cardNumberInput) {
            // A blank number such as "   " is treated as empty. Both modes carry the same
            // onCardNumberInputDone callback, which becomes the controller's onInputDone.
            val mode = if (!viewModel.selectedPaymentMethod.cardNumber.isBlank()) {
                PrefilledCardNumber(viewModel.selectedPaymentMethod.cardNumber, viewModel::onCardNumberInputDone)
            } else {
                EmptyCardNumber(viewModel::onCardNumberInputDone)
            }

            val controller = viewModel.cardDetailsInputController
            val boundView = controller.view
            // Binding while the controller still holds another view fails fast; onDestroyView is
            // the place that unbinds.
            if (boundView != null && boundView != this) {
                throw IllegalStateException("Controller is already bound to another view. Unbind first.")
            }
            controller.content = ""
            controller.previousContent = ""
            controller.view = this
            controller.onInputDone = mode.onDone
            // Formatting and end-of-editing from the view are routed back into the controller, so
            // the controller owns the text rules.
            controller.requireView().setContentFormatter(controller::formatTextFieldContents)
            controller.requireView().setOnFinishEditing(controller::onFinishEditing)
            when (mode) {
                is EmptyCardNumber -> Unit
                is PrefilledCardNumber -> {
                    // The network is cleared first, then detected from digits alone. For example,
                    // "4111 1111" yields "41111111". Content is set to the formatted digits, or ""
                    // when the formatter returns null, before applyInput receives the original
                    // string.
                    controller.setCardNetwork(null)
                    val number = mode.number
                    val digits = number.filter { it.isDigit() }
                    controller.setCardNetwork(CardNetworkDetector.detect(digits))
                    controller.content = CardNumberFormatter.format(digits) ?: ""
                    controller.applyInput(controller.editState, number)
                }
            }

            // Validation errors, focus, the keyboard action and text changes all route back to the
            // view model or to this fragment. The keyboard action runs the same path as tapping
            // the bind button.
            setOnError(viewModel::signalValidationError)
            setOnFocusGained(viewModel::moveToCardNumberInput)
            setOnKeyboardAction(this@BindCardFragment::bindCardButtonTapped)
            setOnValueChanged(this@BindCardFragment::onCardNumberChanged)
        }

        with(binding.expirationDateInput) {
            val updateExpirationDate = viewModel::updateExpirationDate
            val controller = viewModel.expirationDateInputController
            val boundView = controller.view
            if (boundView != null && boundView != this) {
                throw IllegalStateException("Controller is already bound to another view. Unbind first.")
            }
            controller.view = this
            // Each date change is pushed to the view model through updateExpirationDate.
            controller.onDateChanged = updateExpirationDate
            controller.requireView().setContentFormatter(controller::formatContent)
            controller.requireView().setOnFinishEditing(controller::onFinishEditing)
            (controller.requireView() as ExpirationDateInput).viewBinding.editText.filters =
                arrayOf<InputFilter>(DigitsKeyListener(), InputFilter.LengthFilter(4))

            setOnError(viewModel::signalValidationError)
            setOnKeyboardAction(this@BindCardFragment::bindCardButtonTapped)
            setOnValueChanged(this@BindCardFragment::onExpirationDateChanged)
        }

        with(binding.cvnInput) {
            val updateCvn = viewModel::updateCvn
            val controller = viewModel.cvnInputController
            val boundView = controller.view
            if (boundView != null && boundView != this) {
                throw IllegalStateException("Controller is already bound to another view. Unbind first.")
            }
            controller.view = this
            controller.onValueChanged = updateCvn
            controller.requireView().setOnFinishEditing(controller::onFinishEditing)
            val cvnView = controller.requireView()
            // The length limit is read from the controller's card type once, when the view is
            // bound.
            val cvnLength = controller.cardType.cvnLength
            (cvnView as CvnInput).viewBinding.editText.filters = arrayOf(InputFilter.LengthFilter(cvnLength))

            setOnError(viewModel::signalValidationError)
            setOnKeyboardAction(this@BindCardFragment::bindCardButtonTapped)
            setOnValueChanged(this@BindCardFragment::onCvnChanged)
        }

        // Renders the button once so it reflects the restored state before any observer fires.
        setupBindButton()
    }

    private fun bindCardButtonTapped() {
        // The `!!` assumes screenState already holds a value, which onViewCreated ensures.
        when (viewModel.screenState.value!!) {
            CardBindingState.CARD_NUMBER -> {
                val error = viewModel.cardDetailsInputController.validationError()
                // A valid number moves on to the details step. Otherwise the error is shown on the
                // number field and the state stays put.
                if (error == null) {
                    viewModel.screenState.l(CardBindingState.CARD_DETAILS)
                } else {
                    binding.cardNumberInput.showError(error)
                }
            }

            CardBindingState.CARD_DETAILS -> {
                if (viewModel.expirationDateInputController.validationError() == null &&
                    viewModel.cvnInputController.validationError() == null
                ) {
                    hideKeyboard()
                    // BINDING is set before the request starts; a later recreation in this state
                    // is resumed only if the binding flow has a result.
                    viewModel.screenState.k(CardBindingState.BINDING)
                    val parentViewModel = viewModel.parentViewModel
                    val router = parentViewModel.router
                    val cardDetails = viewModel.selectedPaymentMethod
                    // Month and year are sent as their toString text.
                    val expirationMonth = cardDetails.expirationMonth.toString()
                    val expirationYear = cardDetails.expirationYear.toString()
                    val cardNumber = cardDetails.cardNumber
                    val cvn = cardDetails.cvn
                    val measurement = Measurement()
                    val callbackExecutor = requireComponent().callbackExecutor()
                    val services = requireComponent().services()
                    val finishBinding = { router.close() }
                    val component = requireComponent()
                    val onBindingDone = viewModel::doneBinding
                    val pollingServices = component.pollingServices
                    // cancelled records that the card was bound through bindStep. After that,
                    // failures close the router instead of reporting an error.
                    var cancelled = false
                    var handleFailure: ((Throwable) -> Unit)? = null
                    // The handler nulls itself before acting, so at most one failure is reported
                    // per binding attempt.
                    handleFailure = { error ->
                        handleFailure = null
                        if (cancelled) finishBinding() else onBindingDone(error)
                    }
                    // Sets cancelled, stops polling and drops the failure handler, so any error
                    // that arrives afterwards is ignored. It then closes the router.
                    val onBound = {
                        cancelled = true
                        pollingServices.stop()
                        handleFailure = null
                        finishBinding()
                    }
                    // Results are moved onto callbackExecutor. Success stops polling and closes
                    // the router; an error goes to handleFailure only if it is still set.
                    val onComplete = { error: Throwable? ->
                        callbackExecutor.execute {
                            if (error == null) {
                                pollingServices.stop()
                                finishBinding()
                            } else {
                                handleFailure?.invoke(error)
                            }
                        }
                    }
                    // Handed to api.onCardBound; it calls api.finish and then onBound.
                    val bindStep = {
                        services.api.finish()
                        onBound()
                    }

                    val api = services.api
                    api.onCancelled = { }
                    val trace = Tracer.start("bind_new_card")
                    val payload = JsonBody()
                    payload.put("cvn", cvn)
                    payload.put("card_number", cardNumber)
                    payload.put("expiration_year", expirationYear)
                    payload.put("expiration_month", expirationMonth)
                    // A failed encryption becomes an already-rejected promise, so it still reaches
                    // onComplete with its error.
                    val encrypted = api.payloadEncryptor.encrypt(payload)
                    val request = if (encrypted.isError()) {
                        Promises.rejected(encrypted.error!!)
                    } else {
                        val data = encrypted.result()
                        val apiClient = api.apiClient
                        // The post runs on the default scheduler, and its response passes through
                        // checkResponse, parseResponse and onCardBound in that order.
                        TaskPromise(Promises.defaultScheduler) { apiClient.post(data) }
                            .then { response -> api.checkResponse(response) }
                            .then { response -> api.parseResponse(response) }
                            .then { boundCard -> api.onCardBound(boundCard, bindStep) }
                    }
                    trace.track(request)
                    request
                        .handle(onValue = { _ -> onComplete(null) })
                        .handle(onError = { error -> onComplete(error) })
                    // Navigation happens right after the request is started and does not wait for
                    // its result.
                    router.navigate(BindingScreen(measurement))
                } else {
                    // Only the focused field can show an error here. If that field is valid, or no
                    // field has focus, focusEmptyField runs instead.
                    if (binding.expirationDateInput.hasFocus) {
                        val error = viewModel.expirationDateInputController.validationError()
                        if (error != null) {
                            binding.expirationDateInput.showError(error)
                            return
                        }
                    } else if (binding.cvnInput.hasFocus) {
                        val error = viewModel.cvnInputController.validationError()
                        if (error != null) {
                            binding.cvnInput.showError(error)
                            return
                        }
                    } else if (binding.cardNumberInput.hasFocus) {
                        // The number field can still have focus in CARD_DETAILS, so its error is
                        // checked as well.
                        val error = viewModel.cardDetailsInputController.validationError()
                        if (error != null) {
                            binding.cardNumberInput.showError(error)
                            return
                        }
                    }
                    focusEmptyField()
                }
            }

            else -> Unit
        }
    }

    private fun onCardNumberChanged() {
        setupBindButton()
    }

    /**
     * Besides refreshing the button, a date change can move focus to the CVN once the date is
     * complete.
     */
    private fun onExpirationDateChanged() {
        setupBindButton()
        focusEmptyField()
    }

    private fun onCvnChanged() {
        setupBindButton()
        focusEmptyField()
    }

    private fun setControlsEnabled(enabled: Boolean) {
        binding.apply {
            // isDisabled is the inverse of the enabled flag; the button and all three inputs
            // follow it together.
            bindButton.isDisabled = !enabled
            cardNumberInput.isDisabled = !enabled
            expirationDateInput.isDisabled = !enabled
            cvnInput.isDisabled = !enabled
        }
    }

    /**
     * The spacers are toggled together with their fields, so they switch with them between the
     * number step and the details step.
     */
    private fun setFieldsEnabled(enabled: Boolean) {
        binding.expirationDateInput.setFieldEnabled(enabled)
        binding.expirationDateSpacer.setFieldEnabled(enabled)
        binding.cvnInput.setFieldEnabled(enabled)
        binding.cvnSpacer.setFieldEnabled(enabled)
    }

    private fun hideKeyboard() {
        with(binding) {
            // Focus is cleared on all three edit texts before the soft keyboard is hidden through
            // the root view's window token.
            cardNumberInput.viewBinding.editText.clearFocus()
            expirationDateInput.viewBinding.editText.clearFocus()
            cvnInput.viewBinding.editText.clearFocus()

            with(root) {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(windowToken, 0)
            }
        }
    }

    // Moves the focus from a completed field to the other one
    private fun focusEmptyField() {
        val expDate = binding.expirationDateInput
        val expDateComplete = viewModel.expirationDateInputController.isComplete()

        val cvn = binding.cvnInput
        val cvnComplete = viewModel.cvnInputController.isComplete()

        // Nothing moves once both fields are complete. For example, when the date is complete
        // while the CVN is not, focus shifts only if the date field currently has it.
        if (expDateComplete && cvnComplete) return

        if (expDateComplete && expDate.hasFocus) {
            with(cvn.viewBinding.editText) {
                requestFocus()
                // Showing the keyboard is posted so it runs after the focus request has been
                // handled.
                post {
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(this, 0)
                }
            }
        } else if (cvnComplete && cvn.hasFocus) {
            with(expDate.viewBinding.editText) {
                requestFocus()
                post {
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(this, 0)
                }
            }
        }
    }

    private fun setupBindButton() {
        // The enabled flag is recomputed first, then the button is drawn with bindCardButtonTapped
        // as its click action.
        viewModel.refreshButtonEnabled()
        viewModel.renderButton(
            context = requireContext(),
            button = binding.bindButton,
            onClick = this::bindCardButtonTapped
        )
    }

    companion object {
        /**
         * Bundle keys for the screen state name and the parcelled card details, read back in
         * onViewCreated.
         */
        private const val SAVED_STATE_KEY_CARD_BINDING_STATE = "com.yandex.pay.CardBindingState"
        private const val SAVED_STATE_KEY_CARD_DETAILS = "com.yandex.pay.CardDetails"
    }
}
