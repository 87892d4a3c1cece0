package app.subscription

import android.text.format.DateFormat
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import app.billing.GooglePlay
import app.download4.SettingsRepository
import app.model.Tariff
import app.payment.BankPayPayload
import app.pricing.readStringSafely
import app.store.storeTypeFor
import core.AppUtils
import info.zalvirex.btv.R
import java.util.Calendar

/**
 * Build a localized text describing the subscription cost and terms.
 */
suspend fun buildPackageDescription(tariff: Tariff?, settingsRepository: SettingsRepository): List<AnnotatedString> {
    val result = ArrayList<AnnotatedString>()

    val storeType = storeTypeFor(tariff?.storeName)
    val isAuthenticated = settingsRepository.loadSettings().isLoggedIn
    // Unauthenticated users and non-Play stores get an empty list, not a partial description.
    if (!isAuthenticated) return result

    val isGooglePlay = storeType == GooglePlay.PLAY_STORE
    if (!isGooglePlay) return result

    val isTrial = tariff?.isTrial == true

    // Subscription price as reported by the store; falls back to the tariff price below
    var subscriptionString = ""
    // Any failure while reading the store price leaves the text empty, so the blank check below
    // falls back to the tariff price.
    try {
        subscriptionString = AppUtils.getAppContext().readStringSafely(
            tariff?.storeId ?: "",
            storeTypeFor(tariff?.storeName)
        )
    } catch (e: Throwable) {
        // keep the empty text, the tariff price is used instead
    }

    if (subscriptionString.isBlank()) {
        val sum = tariff?.price ?: 0f
        // Whole prices drop the decimal part, so 299.0 gives "299", while 299.5 stays "299.5". A
        // missing tariff price shows as "0".
        val sumValue = if (sum % 1f == 0f) sum.toInt().toString() else sum.toString()
        // Only the "RUB" code is swapped for the symbol. A null currency stays null.
        val currency = tariff?.currency?.replace("RUB", "₽")
        subscriptionString = BankPayPayload.build(sumValue, currency)
    }

    val dateFormat = DateFormat.getDateFormat(AppUtils.getAppContext())
    val calendar = Calendar.getInstance()
    // The date shown is seven days from now, in the device's short date format.
    calendar.add(Calendar.DAY_OF_YEAR, 7)
    val date = dateFormat.format(calendar.time)

    if (isTrial) {
        result.add(
            AnnotatedString(
                AppUtils.getAppContext().getString(R.string.package_description_subscription_start_trial)
            )
        )
    } else {
        result.add(
            AnnotatedString(
                AppUtils.getAppContext().getString(R.string.package_description_subscription_start)
            )
        )
    }

    val builder = AnnotatedString.Builder()
    builder.append(AppUtils.getAppContext().getString(R.string.package_description_about_1))
    run {
        val style = SpanStyle(fontWeight = FontWeight.Bold)
        // Popping in finally closes the bold span even if an append throws. Otherwise later text
        // would also turn bold.
        val spanId = builder.pushStyle(style)
        try {
            builder.append(subscriptionString)
        } finally {
            builder.pop(spanId)
        }
    }
    builder.append(AppUtils.getAppContext().getString(R.string.package_description_about_2))
    run {
        val style = SpanStyle(fontWeight = FontWeight.Bold)
        val spanId = builder.pushStyle(style)
        try {
            builder.append(date)
        } finally {
            builder.pop(spanId)
        }
    }
    builder.append(AppUtils.getAppContext().getString(R.string.package_description_about_3))

    result.add(builder.toAnnotatedString())

    result.add(
        AnnotatedString(
            AppUtils.getAppContext().getString(R.string.package_description_unsubscribe_description)
        )
    )

    result.add(
        AnnotatedString(
            AppUtils.getAppContext().getString(R.string.package_description_cancel_subscription)
        )
    )

    return result
}
