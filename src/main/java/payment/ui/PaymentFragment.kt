/*
 * Drives a payment screen from an activity-scoped view model: it binds the views, styles a license
 * text with one clickable link and renders a header avatar, a new-card item and a checkout button.
 * Each change of configSource redraws the avatar. Each change of payloadSource re-enables or
 * disables the controls, then redraws the card item and the checkout button. onStart may dispatch
 * an action to the payment session and may start an avatar load. The binding exists only between
 * onViewCreated and onDestroyView, so every helper that calls requireBinding must run inside that
 * window.
 */
package payment.ui

import app.ui.effect.Enabled
import app.ui.effect.Play

import android.app.Application
import android.os.Bundle
import android.os.Vibrator
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.getSystemService
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged

import com.yandex.pay.core.ui.views.AvatarView

import databinding.PaymentBinding

import delegate.ActivityLauncher

import app.playback3.CoreComponentProvider

import info.zalvirex.btv.R

import java.math.BigDecimal
import java.text.NumberFormat

import link.LinkAction

import model.ErrorSource
import model.MessageSource

import span.LinkSpan

import validation.NumberValidator

import app.cardbinding.PaymentViewModel

import viewstate.CheckedOutState
import viewstate.CheckingOutState
import viewstate.ConfigNone
import app.model2.ConfigState
import app.model2.EmptyKey
import viewstate.ErrorState
import viewstate.HeaderConfig
import app.model2.KeyedProvider
import viewstate.LoadingState
import viewstate.SelectedCard
import app.model2.StyleSpec

import com.yandex.pay.core.ui.views.CheckoutButton.ButtonState

internal class PaymentFragment : BaseFragment<PaymentViewModel>(R.layout.yandexpay_payment_fragment) {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so the fragment holds no views after its
     * view is gone.
     */
    private var binding: PaymentBinding? = null
    /**
     * Resolved without synchronization on first access, which happens when the view-model factory
     * is first needed.
     */
    private val coreComponent by lazy(LazyThreadSafetyMode.NONE, CoreComponentProvider::get)
    private val activityLauncher = ActivityLauncher(this) { requireActivity() }
    /**
     * The owner is the activity, so this instance is shared with other fragments of the same
     * activity that request PaymentViewModel.
     */
    private val viewModel: PaymentViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { coreComponent.viewModelFactory },
    )

    override fun onDestroyView() {
        this.binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val viewModel = viewModel
        val session = viewModel.paymentSession
        // Acts only when the session is idle and the card list has not been set. The !! throws if
        // the cards LiveData has no value yet.
        if (!session.isLoading && viewModel.store.cards.value!!.cards == null) {
            val googlePay = viewModel.store.googlePay.value!!
            val isReady = !googlePay.isLoading && googlePay.data != null
            val actions = session.actions
            // For example, isLoading false with data present dispatches Enabled(true); any other
            // state dispatches Play with the session's payment config.
            if (isReady) {
                // The state is read again before dispatching
                val current = viewModel.store.googlePay.value!!
                actions.dispatch(Enabled(!current.isLoading && current.data != null))
            } else {
                actions.dispatch(Play(session.paymentConfig))
            }
        }
        // Starts an avatar load only while the config is still null or ConfigNone; onAvatarLoaded
        // runs when the loader calls back.
        if (viewModel.configSource.value !is ConfigState) {
            viewModel.avatarLoader.load { viewModel.onAvatarLoaded() }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        this.binding = PaymentBinding.bind(view)

        // distinctUntilChanged suppresses repeated equal values, so redraws run only on real
        // changes.
        viewModel.configSource.distinctUntilChanged().observe(viewLifecycleOwner) {
            updateAvatar()
        }
        viewModel.payloadSource.distinctUntilChanged().observe(viewLifecycleOwner) {
            // Controls are disabled for as long as a checkout is in progress.
            setButtonsEnabled(!viewModel.isCheckingOut)
            updateNewCardItem()
            updateCheckoutButton()
        }
        requireBinding().header.setOnAvatarClickListener {
            viewModel.onAvatarClicked()
        }
        viewModel.cardFormatter.onAttach(HeaderConfig, requireBinding().header)

        val viewModel = viewModel
        val text = getText(R.string.license_agreement_text)
        val licenseText = requireBinding().licenseText
        val activity = requireActivity()
        val linkAction = LinkAction(text) { viewModel.onLicenseAgreementClicked(activity) }
        val resourceProvider = viewModel.resourceProvider
        // The cast needs the string resource to contain markup; a plain resource comes back as a
        // String and this throws.
        val string = text as SpannedString
        val spannable = SpannableString(string)
        // Finds the Annotation spans that the resource's annotation tags produce, with their start
        // and end offsets.
        val spans = string.getSpans(0, string.length, Annotation::class.java)
        val span = LinkSpan(linkAction)
        // Only the first annotation marked as the agreement link becomes clickable
        spans?.firstOrNull { it.value == "license_agreement_link" }?.let { annotation ->
            spannable.setSpan(
                span,
                string.getSpanStart(annotation),
                string.getSpanEnd(annotation),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The color span covers the same range as the link, so the link text is both tappable
            // and tinted.
            val color = ResourcesCompat.getColor(
                resourceProvider.resources,
                R.color.yandexpay_license_agreement_link,
                resourceProvider.theme
            )
            spannable.setSpan(
                ForegroundColorSpan(color),
                string.getSpanStart(annotation),
                string.getSpanEnd(annotation),
                0
            )
        }
        licenseText.text = spannable
        // Without this movement method, taps on the text are not routed to its clickable spans.
        licenseText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Throws IllegalArgumentException when called outside the view's lifetime.
     */
    private fun requireBinding() = requireNotNull(binding)

    private fun setButtonsEnabled(enabled: Boolean) {
        val binding = requireBinding()
        binding.licenseText.isEnabled = enabled
        binding.header.isEnabled = enabled
        binding.newCardItem.isEnabled = enabled
        // The avatar's disabled flag depends on view-model state as well, so the avatar is redrawn
        // together with the other controls.
        updateAvatar()
    }

    private fun updateAvatar() {
        val viewModel = viewModel
        val avatar = requireBinding().header.avatar
        // A null config leaves the avatar untouched. A ConfigState is rebuilt with the current
        // isAvatarEnabled, so an enabled flag of false disables the avatar even if the stored
        // state said otherwise.
        val source = when (val current = viewModel.configSource.value) {
            null -> return
            ConfigNone -> current
            is ConfigState -> ConfigState(current.config, viewModel.isAvatarEnabled)
        }
        with(avatar) {
            when (source) {
                is ConfigNone -> {
                    // With no config, the name and image are cleared and the avatar is shown
                    // disabled.
                    setName("")
                    isDisabled = true
                    setImage(null)
                    (this as AvatarView).updateViews()
                }
                is ConfigState -> {
                    val config = source.config
                    setName(config.name)
                    isDisabled = !source.enabled
                    setImage(config.image)
                    (this as AvatarView).updateViews()
                }
            }
        }
    }

    private fun updateCheckoutButton() {
        val viewModel = viewModel
        val button = requireBinding().checkoutButton
        val result = viewModel.errorSource.value
        val session = viewModel.paymentSession
        // The first matching branch wins: error, then checkout result, then loading, then checking
        // out, then the normal button. For example, an error alongside a checkout result yields
        // ErrorState.
        val state = when {
            result != null -> ErrorState.also {
                val callback: () -> Unit = when (result) {
                    is ErrorSource -> ({ viewModel.onErrorMessageTouched() })
                    is MessageSource -> ({ viewModel.popup.dispatch(result.message) })
                }
                val resources = viewModel.getApplication<Application>().resources
                // Schedules the error or message callback after the timeout read from the
                // resources.
                session.delayMain(
                    resources.getInteger(R.integer.yandexpay_short_error_hide_timeout).toLong(),
                    callback
                )
            }
            viewModel.checkoutResult != null -> CheckedOutState.also {
                val applicationContext = viewModel.getApplication<Application>().applicationContext
                val vibrator = applicationContext.getSystemService<Vibrator>()
                // Vibrates once each time this branch is evaluated; when the system returns no
                // Vibrator, nothing happens.
                vibrator?.vibrate(
                    applicationContext.resources.getInteger(R.integer.yandexpay_vibro_duration).toLong()
                )
            }
            session.isLoading -> LoadingState
            viewModel.isCheckingOut -> CheckingOutState
            else -> StyleSpec(
                name = session.paymentConfig.order.total,
                visible = viewModel.store.cards.value!!.cards.isNullOrEmpty(),
                style = viewModel::checkout,
            )
        }
        when (state) {
            is StyleSpec -> {
                button.setState(ButtonState.NORMAL)
                // state.visible holds whether the card list is null or empty, so the button is
                // disabled when there is no card.
                button.setDisabled(state.visible)
                val formatter = viewModel.selection.delegate
                val value = state.name
                // The total is parsed only if it matches the validator pattern. For example,
                // "123.45" becomes a BigDecimal and is formatted as currency in the delegate's
                // locale and currency, while any non-matching or unparsable total is shown as the
                // raw string.
                val decimal = try {
                    if (NumberValidator.PATTERN.matches(value)) BigDecimal(value) else null
                } catch (e: NumberFormatException) {
                    null
                }
                val formatted = decimal?.let {
                    NumberFormat.getCurrencyInstance(formatter.locale)
                        .apply { currency = formatter.currency }
                        .format(it)
                }
                button.setValue(formatted ?: value)
                button.setOnClick(state.style)
                button.updateViews()
            }
            is CheckingOutState -> {
                // Every non-normal state disables the button, clears its text and installs a no-op
                // click handler.
                button.setState(ButtonState.CHECKING_OUT)
                button.setDisabled(true)
                button.setValue("")
                button.setOnClick {}
                button.updateViews()
            }
            is LoadingState -> {
                button.setState(ButtonState.LOADING)
                button.setDisabled(true)
                button.setValue("")
                button.setOnClick {}
                button.updateViews()
            }
            is CheckedOutState -> {
                button.setState(ButtonState.CHECKED_OUT)
                button.setDisabled(true)
                button.setValue("")
                button.setOnClick {}
                button.updateViews()
            }
            is ErrorState -> {
                button.setState(ButtonState.ERROR)
                button.setDisabled(true)
                button.setValue("")
                button.setOnClick {}
                button.updateViews()
            }
        }
    }

    private fun updateNewCardItem() {
        val title = getString(R.string.payment_card_list_new_card_action)
        val viewModel = viewModel
        val newCardItem = requireBinding().newCardItem
        val config = when {
            // With at least one card, the item shows the card at selectedIndex. If that index is
            // out of range, the method returns without rendering anything.
            !viewModel.store.cards.value!!.cards.isNullOrEmpty() -> {
                val cardsState = viewModel.store.cards.value!!
                cardsState.cards?.getOrNull(cardsState.selectedIndex)?.let {
                    SelectedCard(it, true) { viewModel.onBackToListClicked() }
                } ?: return
            }
            // While the session loads, an empty config is rendered; otherwise the item offers the
            // new-card action with the localized title.
            viewModel.paymentSession.isLoading -> EmptyKey
            else -> KeyedProvider(title) { viewModel.onNewCardClicked() }
        }
        viewModel.dispatcher.render(config, newCardItem)
    }

    companion object
}
