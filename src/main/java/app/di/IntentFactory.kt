package app.di

import android.content.Context
import android.content.Intent
import tv.obteza.phone.presentation.main.MainActivity

/** Собирает Intent для экрана запуска и главного экрана. */
object IntentFactory {
    fun createLaunchIntent(
        context: Context,
        promoCode: String? = null,
        disabled: Boolean = false,
    ): Intent = if (promoCode == null) {
        io.sentry.hints.i.n(context, disabled, true)
    } else {
        io.sentry.hints.i.n(context, false, false).putExtra("PROMO_CODE", promoCode)
    }

    fun createMainIntent(
        context: Context,
        episodeId: String? = null,
        giftMessage: String? = null,
        okkoCode: String? = null,
    ): Intent = when {
        giftMessage != null -> Intent(context, MainActivity::class.java).putExtra(
            "EXTRA_GIFT_MESSAGE",
            giftMessage,
        )
        okkoCode != null -> Intent(context, MainActivity::class.java).putExtra("EXTRA_OKKO_CODE", okkoCode)
        // The episode id is written to both the tab and episode extras.
        episodeId != null -> Intent(context, MainActivity::class.java)
            .putExtra("EXTRA_TAB_ID", episodeId)
            .putExtra("EXTRA_EP_ID", episodeId)
        else -> Intent(context, MainActivity::class.java)
    }
}
