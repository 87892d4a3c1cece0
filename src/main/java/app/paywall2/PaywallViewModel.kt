/*
 * Drives a paywall screen. create loads packages, takes the first one, logs an open event, fills
 * in a store-formatted price and publishes a PayButtonState through stateView. Skip events pushed
 * into skipChannel are handed to an AuthStateCollector once start has subscribed. onSkipClicked
 * sets the intro state to START, logs a skip event with the package id and price that create
 * stored, and then afterSkip emits OpenMainScreen on navChannel. Errors on the skip path are sent
 * to Sentry and swallowed, so a failure means no navigation.
 */
package app.paywall2

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.analytics.ScreenEventOne
import app.analytics.SubscriptionPriceParams
import app.analytics.TitleSetCoroutine
import app.base.ScopedViewModel
import app.pricing.readStringSafely
import core.AppUtils
import app.download4.DataRepository
import app.download4.DeviceIdRepository
import app.download4.IntroRepository
import app.download4.SessionStore
import app.download4.loadDeviceId
import app.events.EventLogger
import app.state.IntroState
import app.model.PackageMetadata
import app.pricing.findSubscriptionItem
import app.pricing.withFormattedPrice
import app.store.storeTypeFor
import app.tv.payment.OpenMainScreen
import app.tv.payment.PayButtonState
import app.tv.payment.PaymentEvent
import app.tv.payment.SkipStateInitial
import io.sentry.android.core.SentryLogcatAdapter
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PaywallViewModel(
    private val introRepository: IntroRepository,
    private val packageRepository: SessionStore,
    private val profileRepository: DataRepository,
    private val giftRepository: DeviceIdRepository
) : ScopedViewModel() {

    /**
     * Set by create from the resolved package and read only for the skip event, so a skip before
     * create finishes logs nulls.
     */
    private var packageId: String? = null
    private var discount: Float? = null
    internal var selectedPackage: PackageMetadata? = null

    /**
     * Starts as SkipStateInitial and is replaced once by create with a PayButtonState. It is typed
     * Any, so collectors must check the type.
     */
    private val state = MutableStateFlow<Any>(SkipStateInitial)
    val stateView: StateFlow<Any> = state

    /**
     * This has no replay or buffer, so values emitted before start subscribes reach no collector
     * and are dropped.
     */
    val skipChannel = MutableSharedFlow<PaymentEvent>()
    internal val navChannel = MutableSharedFlow<Any>()
    /**
     * This exposes the same mutable flow object, so outside code can also emit into it.
     */
    val navEvents = navChannel

    override fun start() {
        skipChannel
            .onEach { AuthStateCollector(this)(it) }
            .launchIn(viewModelScope)
    }

    override fun create() {
        viewModelScope.launch {
            val response = packageRepository.loadPackages()
            // An empty package list ends the coroutine here, leaving state at SkipStateInitial and
            // packageId and discount null.
            val selected = response.first.firstOrNull() ?: return@launch

            ScreenEventOne.logEvent(
                "\u041f\u044d\u0439\u0432\u043e\u043b_\u042d\u043a\u0440\u0430\u043d_\u041e\u0442\u043a\u0440\u044b\u043b",
                params = TitleSetCoroutine(selected.name, null)
            )

            val resolved = resolvePrice(selected)
            packageId = resolved.name
            discount = resolved.releaseInfo.price

            val subscription = resolved.releaseInfo.findSubscriptionItem()
            // With no subscription item, the pay text is an empty string rather than null.
            val payText = subscription?.payText ?: ""

            // The poster falls back to the image when it is blank.
            val poster = if (selected.posterUrl.isBlank()) selected.payWallUrl else selected.posterUrl

            // The last argument is true only when the refreshed profile's isDeviceUid is false.
            state.emit(
                PayButtonState(
                    poster,
                    payText,
                    resolved,
                    !profileRepository.refresh().isDeviceUid
                )
            )
        }
    }

    // Puts the store's formatted price into the package when the store returns one.
    private suspend fun resolvePrice(pkg: PackageMetadata): PackageMetadata {
        // A missing subscription item gives a blank id, so the package is returned unchanged
        // without a store lookup.
        val productId = pkg.releaseInfo.findSubscriptionItem()?.storeProductId ?: ""
        if (productId.isBlank()) return pkg
        val context: Context = AppUtils.getAppContext()
        val productType = storeTypeFor(pkg.releaseInfo.findSubscriptionItem()?.storeName)
        val formatted = context.readStringSafely(productId, productType)
        // A blank formatted string also keeps pkg. Otherwise copy replaces only releaseInfo.
        return if (formatted.isBlank()) pkg else pkg.copy(releaseInfo = pkg.releaseInfo.withFormattedPrice(formatted))
    }

    internal suspend fun onSkipClicked() {
        try {
            introRepository.setIntroState(IntroState.START)
            ScreenEventOne.logEvent(
                "\u041f\u044d\u0439\u0432\u043e\u043b_\u041f\u0440\u043e\u043f\u0443\u0441\u0442\u0438\u0442\u044c_\u041d\u0430\u0436\u0430\u043b",
                params = SubscriptionPriceParams(packageId, discount, null)
            )
            // afterSkip catches its own errors, so this catch covers only setIntroState and the
            // event log. If either throws, no navigation happens.
            afterSkip()
        } catch (e: Throwable) {
            SentryLogcatAdapter.e(tag, "skipClicked error", e)
        }
    }

    private suspend fun afterSkip() {
        try {
            // Both loads run before any event or navigation, so a failure in either skips both.
            val giftCode = giftRepository.loadDeviceId()
            val profile = profileRepository.refresh()

            // Paywall_Close is logged only for a profile that is not isZalviRex, in the RU locale,
            // after more than one app start.
            if (!profile.isZalviRex && Locale.getDefault().country == "RU") {
                if (EventLogger.getStartAppCount() > 1) {
                    ScreenEventOne.logEvent("Paywall_Close")
                }
            }

            // The message is passed only when status is exactly "confirmed". Any other status
            // opens the main screen with null.
            navChannel.emit(
                OpenMainScreen(if (giftCode.status == "confirmed") giftCode.message else null)
            )
        } catch (e: Throwable) {
            SentryLogcatAdapter.e(tag, "afterSkip error", e)
        }
    }
}
