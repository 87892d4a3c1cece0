/*
 * Builds the countdown label for the SMS code. It combines `expiresAt` with the view model's
 * `resendSeconds` and the current time to get whole minutes left, rounded up. It then picks one of
 * three strings: a fixed short text for one minute, a formatted text with a plural-aware minute
 * word for more, or `time_code_left` for zero.
 */
package app.ui4

import core.AppUtils
import app.util.ListBuilderUtil
import info.zalvirex.btv.R
import java.util.Locale

suspend fun SmsVerificationViewModel.computeTimeLeftText(
        expiresAt: Long?): String {
    // Either input being null yields an empty label rather than a count.
    if (expiresAt == null) return ""
    val seconds = resendSeconds ?: return ""
    val totalMs = seconds * 1000 - System.currentTimeMillis()
    // Equals remaining ms / 60000 + 1, so partial minutes round up. For example, 90 000 ms gives 1
    // + 1 = 2. Any value from 0 to 59 999 ms gives 1; negative values give 0.
    val minutes = if (expiresAt + totalMs < 0) 0L else (expiresAt + totalMs) / 1000 / 60 + 1
    // An exact 1 hits the first branch, so the formatted branch only sees 2 or more.
    return when {
        minutes == 1L -> AppUtils.getAppContext()
                .getString(R.string.less_then_a_minute)

        minutes > 0 -> {
            String.format(
                    ListBuilderUtil.getString(R.string.code_active_for, "getString(...)"),
                    minutes, run {
                // For example, in Russian m = 22 gives 22 % 100 = 22, outside 11..19, and 22 % 10
                // = 2, so `minutes_any`; m = 12 gives `minutes_many`.
                val m = minutes.toInt();
                val rr = Locale.getDefault().language == "ru";
                // Russian plural forms: 1 / 2-4 / many, with 11..19 always "many"
                val i = if (!rr) if (m == 1) R.string.minute_one else R.string.minutes_many
                else when {
                    (m % 100) in 11..19 -> R.string.minutes_many
                    (m % 10) == 1 -> R.string.minute_one
                    (m % 10) in 2..4 -> R.string.minutes_any
                    else -> R.string.minutes_many
                };
                AppUtils.getAppContext().getString(if (i == 0) R.string.empty else i)
            })
        }

        else -> AppUtils.getAppContext()
                .getString(R.string.time_code_left)
    }
}
