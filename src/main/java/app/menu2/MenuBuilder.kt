/*
 * Builds the profile menu as a list of item labels, using a freshly refreshed profile, the loaded
 * settings and the device manufacturer. buildMenu appends items in a fixed order, so the list
 * order is the display order, and POLICY and FEEDBACK are added on every call. The repositories
 * and intentCallback are public so that ShareProfileScope, SupportEmailLauncher and the other
 * helpers reach the same API, profile and callback.
 */
package app.menu2

import android.content.Intent
import core.AppUtils
import app.download4.DataRepository
import app.download4.GlobalRepository
import app.download4.ReleaseRepository
import app.download4.SettingsRepository
import app.download4.SyncRepository
import info.zalvirex.btv.R

class MenuBuilder(
    val api: SyncRepository,
    val deviceInfo: GlobalRepository,
    val profileRepository: DataRepository,
    val settingsRepository: SettingsRepository,
    val tokenStore: ReleaseRepository,
) {
    var router: (() -> Unit)? = null
    /**
     * ShareProfileScope invokes this on the main dispatcher with a share chooser; while it is
     * null, sharing does nothing.
     */
    var intentCallback: ((Intent) -> Unit)? = null

    /**
     * Calls refresh and loadSettings on every invocation, so nothing is cached between calls.
     */
    suspend fun buildMenu(): List<String> {
        val profile = profileRepository.refresh()
        val settings = settingsRepository.loadSettings()
        val items = ArrayList<ProfileMenuItem>()
        val hasCards = settings.isCards
        // An exact, case-sensitive match, so any other spelling of the manufacturer counts as not
        // HUAWEI.
        val isHuawei = deviceInfo.manufacturer == "HUAWEI"

        if (profile.isDeviceUid) {
            items.add(ProfileMenuItem.LOGIN)
        }
        // A logged-in profile without isZalviRex needs either the menu flag or both trial-gift
        // flags.
        if (settings.isLoggedIn && !profile.isZalviRex && (settings.isNewContentInMenu || (settings.isNewYearTrial && settings.isGiftAfterSingleSubscription))) {
            items.add(ProfileMenuItem.NEW_CONTENT)
        }
        if (!profile.isZalviRex && AppUtils.getAppContext().resources.getBoolean(R.bool.isShowFilmSelector)) {
            items.add(ProfileMenuItem.TV_CODE)
        }
        if (!profile.isZalviRex) {
            items.add(ProfileMenuItem.DOWNLOAD_SETTINGS)
        }
        if (!profile.isZalviRex) {
            items.add(ProfileMenuItem.PUSH_PERMISSIONS)
        }
        // FAVORITE, HISTORY and DEVICES appear only for isZalviRex profiles; most other items need
        // it false.
        if (profile.isZalviRex) {
            items.add(ProfileMenuItem.FAVORITE)
        }
        if (profile.isZalviRex) {
            items.add(ProfileMenuItem.HISTORY)
        }
        if (profile.isZalviRex) {
            items.add(ProfileMenuItem.DEVICES)
        }
        if (!profile.isZalviRex && settings.isPromoCode) {
            items.add(ProfileMenuItem.PROMO_CODE)
        }
        if (settings.isLoggedIn && !profile.isZalviRex && !settings.isSubscriptionTab) {
            items.add(ProfileMenuItem.SUBSCRIPTIONS)
        }
        if (settings.isLoggedIn && !profile.isZalviRex && settings.isCards) {
            items.add(ProfileMenuItem.CARDS)
            // RECEIPTS can only be added inside the CARDS branch, so it always directly follows
            // CARDS.
            if (settings.isShowReceipts) {
                items.add(ProfileMenuItem.RECEIPTS)
            }
        }
        // hasCards is settings.isCards, so this repeats the card check used for CARDS.
        if (settings.isLoggedIn && !profile.isZalviRex && settings.isShowPromoCodeList && hasCards) {
            items.add(ProfileMenuItem.PROMO_CODE_LIST)
        }
        items.add(ProfileMenuItem.POLICY)
        if (settings.isDebug) {
            items.add(ProfileMenuItem.DEBUG_MENU)
        }
        items.add(ProfileMenuItem.FEEDBACK)
        // For example, a HUAWEI device with isCards false gets no LOGOUT, and a device-uid
        // profile, which got LOGIN above, never gets LOGOUT.
        if (!profile.isDeviceUid && (hasCards || !isHuawei)) {
            items.add(ProfileMenuItem.LOGOUT)
        }
        // Maps each item to its label and copies the result into a new ArrayList.
        return ArrayList(items.map { it.label })
    }
}
