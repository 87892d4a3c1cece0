/*
 * Picks and saves the start screen. After preparing the profile on the IO dispatcher, it gathers
 * policy flags, intro state, deferred deeplink parameters, a paywall-skip extra and packages, and
 * may apply a promo code. It then applies ordered rules in which the first match wins. If that
 * path throws, a reduced rule set using only intro, authorization and connectivity checks decides
 * instead.
 */
package app.launch

import android.content.Intent
import app.analytics.AnalyticsTracker
import app.auth.AuthNextStep
import app.analytics.core.logEvent
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StartRouteResolver(
    private val launch: LaunchViewModel,
    private val intent: Intent?,
) {
    suspend fun resolve(): AuthNextStep {
        // Runs outside the try, so a failure here propagates instead of reaching the fallback,
        // which itself needs the profile.
        val profile = withContext(Dispatchers.IO) { launch.prepareLaunch() }
        val next = try {
            val flags = launch.policyRepository.loadSettings()
            val itogPires = launch.introRepository.isIntroShown()
            // Does not throw on timeout; an empty map just means there is no deeplink promo code.
            val all = withContext(Dispatchers.IO) { DeferredDeeplinkTimeout().fetchWithTimeout() }
            val noPaywall = intent?.extras?.getBoolean("SKIP_PAY_WALL", false) ?: false
            // Failing to load packages is treated as "no packages"
            val (pkgs, now) = try {
                launch.packageRepository.loadPackages()
            } catch (e: Throwable) {
                Pair(emptyList(), false)
            }

            // The intent extra wins over the deferred deeplink parameter
            val promoCode = if (flags.needsAuth) {
                // Only the deeplink value is uppercased: with no PROMO_CODE extra, a deeplink
                // promocode "abc" becomes "ABC".
                intent?.extras?.getString("PROMO_CODE") ?: all["promocode"]?.uppercase(Locale.ROOT)
            } else null
            // A result of 0 means no promo was applied: no code was found, the profile has
            // isZalviRex set, or applyPromo returned 0.
            val promoResult = if (promoCode != null && !profile.isZalviRex) {
                launch.authRepository.applyPromo(promoCode)
            } else 0

            promoCode?.let {
                if (promoResult == 0) AnalyticsTracker.logEvent("Промокод_Активация_Ошибка")
                else AnalyticsTracker.logEvent("Промокод_Активация_Успешно")
            }

            // Checked before every other rule. Such profiles never get a promo applied here, so
            // this branch never saves a promo.
            if (launch.settings.appMode == "SERIES_MODE" && profile.isZalviRex) {
                AuthNextStep.BLOCK_GOOD_LINE_USER
            } else {
                if (promoResult != 0) {
                    launch.authRepository.savePromoResult(promoResult)
                    launch.authRepository.setPromoActivated(true)
                    AuthNextStep.MAIN
                } else when {
                    // An unseen intro wins over authorization, paywalls and offline downloads.
                    !itogPires -> AuthNextStep.INTRO
                    (flags.canAuthorize || flags.hasPending) && profile.isDeviceUid -> AuthNextStep.AUTHORIZE
                    // A paywall needs packages, a profile without isZalviRex, now false and no
                    // SKIP_PAY_WALL extra. More than one package goes to the selector.
                    pkgs.isNotEmpty() && !profile.isZalviRex && !now && !noPaywall -> when {
                        pkgs.size > 1 -> AuthNextStep.PAY_WALL_PACKAGE_SELECTOR
                        pkgs.first().isImage -> AuthNextStep.IMAGE_PAY_WALL
                        else -> AuthNextStep.PROMO_PACKAGE
                    }
                    !launch.isOnline() && !profile.isZalviRex -> AuthNextStep.DOWNLOADS
                    else -> AuthNextStep.MAIN
                }
            }
        } catch (e: Throwable) {
            // On any failure, decide from the basic launch checks only
            val flags = launch.policyRepository.loadSettings()
            val itogPires = launch.introRepository.isIntroShown()
            when {
                !itogPires -> AuthNextStep.INTRO
                (flags.canAuthorize || flags.hasPending) && profile.isDeviceUid -> AuthNextStep.AUTHORIZE
                !launch.isOnline() && !profile.isZalviRex -> AuthNextStep.DOWNLOADS
                else -> AuthNextStep.MAIN
            }
        }
        // Reached from both the normal path and the fallback path.
        launch.authRepository.saveNextStep(next)
        return next
    }
}
