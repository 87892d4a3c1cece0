/*
 * Decides, when playback moves between two positions, whether to start an auto-download at once or
 * to offer it in a dialog. The profile and the book at fromPosition come from the view model, and
 * two preference flags are read on the IO dispatcher. The auto path logs an event, updates the
 * flag and starts the download on the main dispatcher; otherwise localized text is emitted as
 * AutoDownloadDialogData on sendToDeviceState. Any Throwable raised inside is logged at debug
 * level and swallowed.
 */
package favorites

import account.MediaHelper
import app.analytics.BookEpisodeSaveCoroutine
import app.analytics.core.EventLogger
import app.analytics.HistoryLoadCoroutine
import app.bootstrap.BaseApplication
import app.download4.PrefsHolder
import app.episodes.ui.AutoDownloadDialogData
import app.model.EkInfo
import app.model.Profile
import app.ui.support.UiHelper
import info.zalvirex.btv.R
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.downloadCheckCoroutine(
    viewModel: ContentViewModel,
    threshold: Float,
    fromPosition: Int,
    toPosition: Int
) {
    val prefs: PrefsHolder = viewModel.prefsHolder
    try {
        val profile: Profile = viewModel.profileRepository.getProfile()
        // The check stops for isZalviRex profiles or when threshold is 0.85 or higher. For
        // example, 0.9 stops here and 0.84 goes on.
        if (profile.isZalviRex || threshold >= 0.85f) {
            return
        }
        val book: EkInfo = viewModel.downloadEpisodeService.getEkInfo(fromPosition)
        // Only books marked isDownload go further; for any other book neither a download nor a
        // dialog happens.
        if (!book.isDownload) {
            return
        }
        val autoDownloadFlag: Boolean = withContext(Dispatchers.IO) {
            prefs.readAutoDownloadFlag()
        }
        // Start the download right away when allowed, otherwise offer it in a dialog
        if (!autoDownloadFlag && UiHelper.isAutoDownloadAllowed()) {
            val episode = MediaHelper.findEpisode(book, toPosition)
            EventLogger.logEvent(
                "\u0410\u0432\u0442\u043e\u0437\u0430\u0433\u0440\u0443\u0437\u043a\u0430",
                block = BookEpisodeSaveCoroutine(book, episode)
            )
            // The flag is rewritten before the download starts, so the next call's
            // readAutoDownloadFlag sees whatever updateAutoDownloadFlag stored.
            withContext(Dispatchers.IO) {
                prefs.updateAutoDownloadFlag()
            }
            withContext(Dispatchers.Main) {
                viewModel.startAutoDownload(fromPosition, toPosition)
            }
            // Returning here keeps the dialog branch from also running.
            return
        }
        val downloadDialogFlag: Boolean = withContext(Dispatchers.IO) {
            prefs.readDownloadDialogFlag()
        }
        // A set dialog flag ends the check with nothing emitted.
        if (!downloadDialogFlag) {
            // Only an exact "Film" type picks the film wording; any other type uses the episode
            // string.
            val contentName = BaseApplication.getAppContext()
                .getString(if (book.type == "Film") R.string.film else R.string.the_episode)
            val dialogText = BaseApplication.getAppContext()
                .getString(R.string.start_download_dialog_text, contentName)
            EventLogger.logEvent(
                "\u0410\u0432\u0442\u043e\u0437\u0430\u0433\u0440\u0443\u0437\u043a\u0430_\u0414\u0438\u0430\u043b\u043e\u0433_\u041e\u0442\u043a\u0440\u044b\u043b",
                block = HistoryLoadCoroutine(book)
            )
            // The title is trimmed and wrapped in double quotes, so a title of ' Dune ' is sent as
            // "Dune" with the quotes.
            viewModel.sendToDeviceState.emit(
                AutoDownloadDialogData(
                    "\"" + book.title.trim() + "\"",
                    dialogText,
                    fromPosition,
                    toPosition,
                    book
                )
            )
        }
    } catch (e: Throwable) {
        SentryLogcatAdapter.d(viewModel.TAG, "playerFinished: error", e)
    }
}
