/*
 * Drives the promo screen: UI actions arrive on actions, screen effects go out on effects, and
 * state holds the screen state, starting from InitialState. Actions are handled only after start
 * has run, which also launches the package refresh. showPresentDialogIfNeeded and
 * checkOkkoPromoCode choose between the present dialog and OpenMainScreen, and they still reach
 * the main screen when a load fails.
 */
package app.promo

import androidx.lifecycle.viewModelScope
import app.base.ScopedViewModel
import app.billing.BillingResult
import app.billing.BuyFrom
import app.download4.DataRepository
import app.download4.DeviceIdRepository
import app.download4.loadDeviceId
import app.download4.EpgRepository
import app.download4.IntroRepository
import app.download4.SessionStore
import app.download4.SettingsRepository
import app.model.PackageInfo
import app.model.PackageType
import app.subscribe.ui.InitialState
import app.subscribe.ui.OpenMainScreen
import app.subscribe.ui.PackageEvent
import app.subscribe.ui.ShowPresentDialog
import app.subscribe.ui.SkipAction
import app.subscribe.ui.UiEvent
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PromoViewModel internal constructor(
    val profileRepository: DataRepository,
    val packageRepository: SessionStore,
    val policyRepository: SettingsRepository,
    private val giftRepository: DeviceIdRepository,
    internal val introRepository: IntroRepository,
    private val promoCodeRepository: EpgRepository,
) : ScopedViewModel() {

    internal val mutableState = MutableStateFlow<Any>(InitialState)
    val state: StateFlow<Any> = mutableState
    val actions = MutableSharedFlow<Any>()
    /**
     * This flow has no replay, so effects emitted while nothing is collecting are lost.
     */
    internal val mutableEffects = MutableSharedFlow<UiEvent>()
    val effects: SharedFlow<UiEvent> = mutableEffects

    /**
     * Stays -1 until it is set elsewhere; checkOkkoPromoCode looks up the package by this id.
     */
    var selectedPackageId: Int = -1
    internal val buyFrom: BuyFrom = BuyFrom.PAYWALL

    override fun start() {
        actions.onEach { action ->
            if (action is SkipAction) afterSkip()
            // A new handler is built for each PackageEvent; actions of any other type are ignored.
            if (action is PackageEvent) PackageHeaderClickHandler(this@PromoViewModel).handle(action)
        }.launchIn(viewModelScope)
        viewModelScope.launch { RefreshPackageJob(this@PromoViewModel)() }
    }

    override fun resume() {
        super.resume()
        // Every resume retries afterSkip, which emits OpenMainScreen whenever the gift lookup
        // succeeds.
        viewModelScope.launch { afterSkip() }
    }

    // Offers the present dialog for a single package with a present, otherwise goes on to the promo code check
    internal suspend fun showPresentDialogIfNeeded(packageInfo: PackageInfo) {
        try {
            val policy = policyRepository.loadSettings()
            if (!policy.isGiftAfterSingleSubscription) {
                checkOkkoPromoCode()
                return
            }
            packageRepository.loadPackages()
            val packages = packageRepository.clearAll()
            // For example, if no loaded package matches goods.packageId, giftPackage is null, the
            // type check fails and control goes on to checkOkkoPromoCode.
            val giftPackage = packages.firstOrNull { it.id == packageInfo.goods.packageId }
            if (giftPackage?.packageType == PackageType.SINGLE && packageInfo.goods.isPromo) {
                mutableEffects.emit(ShowPresentDialog)
            } else {
                checkOkkoPromoCode()
            }
        } catch (e: Throwable) {
            // Any failure, including a failed settings load, still ends in the promo code check,
            // which opens the main screen.
            SentryLogcatAdapter.e(tag, "showPresentDialogIfNeeded: error", e)
            checkOkkoPromoCode()
        }
    }

    internal suspend fun checkOkkoPromoCode() {
        val promoCode = try {
            val packageInfo = packageRepository.loadPage(selectedPackageId)
            // The code is fetched only when the selected package lists the okko_promo_code action;
            // a null response gives a null code.
            if (packageInfo.goods.actions.contains("okko_promo_code")) {
                promoCodeRepository.loadEpg(selectedPackageId)?.code
            } else {
                null
            }
        } catch (e: Throwable) {
            SentryLogcatAdapter.e(tag, "okko promo code: error", e)
            // A failed lookup only drops the code, and the main screen still opens.
            null
        }
        // Emitting in a new coroutine lets this function return without waiting for a collector.
        viewModelScope.launch { mutableEffects.emit(OpenMainScreen(giftMessage = null, okkoCode = promoCode)) }
    }

    /** The purchase screen's result, followed up by [AfterSubscribedJob]. */
    fun paymentResult(result: BillingResult?) {
        // Returns at once, and the follow-up runs in viewModelScope.
        viewModelScope.launch { AfterSubscribedJob(this@PromoViewModel, result!!)() }
    }

    /** Loads the selected package into [state]. */
    suspend fun refreshPackage() = UpdateItemsJob(this)()

    private suspend fun afterSkip() {
        try {
            val gift = giftRepository.loadDeviceId()
            // Only a "confirmed" status passes the message on; for example, a "pending" status
            // gives giftMessage null.
            val giftStatus = if (gift.status == "confirmed") gift.message else null
            mutableEffects.emit(OpenMainScreen(giftMessage = giftStatus))
        } catch (e: Throwable) {
            // On failure nothing is emitted, so the screen stays open.
            SentryLogcatAdapter.e(tag, "afterSkip: error", e)
        }
    }
}
