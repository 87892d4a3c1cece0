/*
 * Builds Intents for LaunchActivity and MainActivity, mapping the optional arguments onto activity
 * extras.
 */
package app.di

import android.content.Context
import android.content.Intent
import tv.obteza.phone.presentation.launch.LaunchActivity
import tv.obteza.phone.presentation.main.MainActivity

/** Собирает Intent для экрана запуска и главного экрана. */
object IntentFactory {
    /**
     * Without a promo code, the intent passes disabled as the skip-permission flag and starts a
     * fresh task. With a promo code, skip is forced to false, no task flags are set and PROMO_CODE
     * is added.
     */
    fun createLaunchIntent(
        context: Context,
        promoCode: String? = null,
        disabled: Boolean = false,
    ): Intent = if (promoCode == null) {
        launchIntent(context, disabled, true)
    } else {
        launchIntent(context, false, false).putExtra("PROMO_CODE", promoCode)
    }

    /**
     * The start-up router's intent; skipNotificationPermission goes to the extra that LaunchActivity
     * reads, newTask starts it in a fresh task (NEW_TASK | CLEAR_TASK | CLEAR_TOP | NO_ANIMATION).
     */
    private fun launchIntent(context: Context, skipNotificationPermission: Boolean, newTask: Boolean): Intent {
        val intent = Intent(context, LaunchActivity::class.java)
            .putExtra("SKIP_NOTIFICATION_PERMISSION", skipNotificationPermission)
        return if (newTask) intent.setFlags(335642624) else intent
    }

    fun createMainIntent(
        context: Context,
        episodeId: String? = null,
        giftMessage: String? = null,
        okkoCode: String? = null,
    ): Intent = when {
        // Only one branch applies: giftMessage beats okkoCode, which beats episodeId. For example,
        // passing both giftMessage and episodeId yields only EXTRA_GIFT_MESSAGE.
        giftMessage != null -> Intent(context, MainActivity::class.java).putExtra(
            "EXTRA_GIFT_MESSAGE",
            giftMessage,
        )
        okkoCode != null -> Intent(context, MainActivity::class.java).putExtra("EXTRA_OKKO_CODE", okkoCode)
        // The episode id is written to both the tab extra and the episode extra.
        episodeId != null -> Intent(context, MainActivity::class.java)
            .putExtra("EXTRA_TAB_ID", episodeId)
            .putExtra("EXTRA_EP_ID", episodeId)
        else -> Intent(context, MainActivity::class.java)
    }
}
