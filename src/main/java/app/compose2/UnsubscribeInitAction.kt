/*
 * Builds the first unsubscribe screen's texts. It loads the package for packageId through the view
 * model's repository, chooses trial or regular title, subtitle and footer strings, and publishes
 * them as UnsubscribeInitState on uiEvents. Any error is only logged, so the previous state stays,
 * which is UnsubscribeLoading when this runs from resume().
 */
package app.compose2

import app.bootstrap.BaseApplication
import info.zalvirex.btv.R
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.coroutineScope
import unsubscribe.UnsubscribeInitState
import java.text.SimpleDateFormat
import java.util.Locale

internal suspend fun UnsubscribeViewModel.updateData() = coroutineScope {
    try {
        val goodsHolder = packageRepository.loadPage(packageId)
        val goods = goodsHolder.goods
        // The same action check marks a trial in unsubscribeInterviewClicked.
        val isTrial = goods.actions.contains("cancel_trial_package") //отмечаем триальные подписки для изменения текстов
        // A non-breaking space keeps day and month on one line. In an English locale this gives,
        // for example, "5 March".
        val sdf = SimpleDateFormat("d\u00A0MMMM", Locale.getDefault())
        // With no end date the placeholder is filled with an empty string.
        val date = if (goods.endedAt == null) "" else sdf.format(goods.endedAt!!)
        val context = BaseApplication.globalContext
        val title =
            if (isTrial) context.getString(R.string.unsubscribe_init_trial_title) else context.getString(
                R.string.unsubscribe_init_title
            )
        val subTitle =
            if (isTrial) context.getString(R.string.unsubscribe_init_trial_subtitle) else context.getString(
                R.string.unsubscribe_init_subtitle,
                date
            )
        // The end date goes into the subtitle for a regular subscription but into the footer for a
        // trial.
        val footer =
            if (isTrial) context.getString(R.string.unsubscribe_init_trial_footer, date) else context.getString(R.string.unsubscribe_init_footer)
        uiEvents.emit(UnsubscribeInitState(title, subTitle, footer))
    } catch (e: Throwable) {
        SentryLogcatAdapter.d(tag, "updateData: error", e)
    }
}
