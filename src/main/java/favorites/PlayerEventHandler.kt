/*
 * Maps each ClickAction from the content screen to one step. That step is a ContentViewModel call,
 * a navigation effect on its actionChannel, or, for the auto-download dialog result, an analytics
 * event plus an optional follow-up. Several branches suspend, so handle can only be called from a
 * coroutine, and it returns after the chosen branch completes.
 */
package favorites

import app.analytics.HistoryLoadCoroutine
import app.analytics.core.EventLogger
import app.download4.SaveDownloadDialogFlagLambda
import app.episodes.ui.ActorClicked
import app.episodes.ui.AllActorsClicked
import app.episodes.ui.AutoDialogDone
import app.episodes.ui.ClickAction
import app.episodes.ui.Close
import app.episodes.ui.ContinuePositionSelected
import app.episodes.ui.EpisodeClicked
import app.episodes.ui.FavoriteSelected
import app.episodes.ui.FavoritesSelected
import app.episodes.ui.FirstElementScroll
import app.episodes.ui.FirstElementScrollEffect
import app.episodes.ui.GenreClicked
import app.episodes.ui.HandleSendToDevice
import app.episodes.ui.NotAskAgain
import app.episodes.ui.OpenActorScreen
import app.episodes.ui.OpenAllActorsScreen
import app.episodes.ui.OpenBravoRio
import app.episodes.ui.OpenFilteredEkListScreen
import app.episodes.ui.OpenPackageScreen
import app.episodes.ui.PackageClicked
import app.episodes.ui.PlayClicked
import app.episodes.ui.SeasonClicked
import app.episodes.ui.SendClicked
import app.episodes.ui.ShowApiDialogClicked
import app.episodes.ui.SimilarClicked
import app.episodes.ui.StartDownload
import app.episodes.ui.TrailerClicked
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Обработчик событий экрана контента. Клики и результат диалога автозагрузки
 * передаются в ContentViewModel.
 */
class PlayerEventHandler(
    private val controller: ContentViewModel,
) {

    /**
     * Navigation effects go to actionChannel through emit, which suspends until its collector
     * takes them. Both favourite toggles run on Dispatchers.Default, and handle resumes only
     * after they finish.
     */
    suspend fun handle(action: ClickAction) {
        // Branches run in the caller's coroutine. The favourite, preference-saving and
        // auto-download branches switch dispatcher through withContext, and each returns to the
        // caller's context when its block ends.
        when (action) {
            // TrailerClicked is matched by equality rather than with is, unlike the other actions,
            // which carry data read from their fields.
            TrailerClicked -> controller.trailerClicked()
            is PlayClicked -> controller.playClicked(contentId = action.ekId, episodeId = action.epId)
            is EpisodeClicked -> controller.episodeClicked(contentId = action.ekId, episodeId = action.epId)
            is SeasonClicked -> controller.seasonClicked(action.seasonId)
            is SimilarClicked -> controller.actionChannel.emit(OpenBravoRio(action.ekId))
            is ActorClicked -> controller.actionChannel.emit(OpenActorScreen(action.actorId))
            is AllActorsClicked -> controller.actionChannel.emit(OpenAllActorsScreen(action.ekId))
            is FirstElementScroll -> controller.actionChannel.emit(FirstElementScrollEffect(action.value))
            is GenreClicked -> controller.actionChannel.emit(OpenFilteredEkListScreen(action.filter))
            is PackageClicked -> controller.actionChannel.emit(OpenPackageScreen(action.packageId))
            is FavoriteSelected -> withContext(Dispatchers.Default) { favoriteSelected(controller, action.isSelected) }
            is FavoritesSelected -> withContext(Dispatchers.Default) { favoriteSelection(controller, action.isSelected) }
            is SendClicked -> controller.sendClicked(contentId = action.ekId, episodeId = action.epId)
            is ShowApiDialogClicked -> controller.goodsInfoClicked(action.ekId)
            is HandleSendToDevice -> controller.handleSendToDevice(action.ekInfo, action.episode)
            is AutoDialogDone -> when (val r = action.autoDownloadDialogResult) {
                is NotAskAgain -> {
                    // Each of the three dialog outcomes logs its own event name, with
                    // HistoryLoadCoroutine built from the result's ekInfo. This outcome also
                    // stores the dialog flag through prefsHolder.
                    EventLogger.logEvent("Автозагрузка_Диалог_Скрыл", HistoryLoadCoroutine(r.ekInfo))
                    // The lambda object is built and invoked at once on Dispatchers.IO, which
                    // keeps the preference write off the caller's thread. Handle waits until the
                    // write finishes.
                    withContext(Dispatchers.IO) { SaveDownloadDialogFlagLambda(controller.prefsHolder)() }
                }
                is StartDownload -> {
                    // The event is logged before the dispatcher switch, so it is recorded even if
                    // startAutoDownload then throws.
                    EventLogger.logEvent("Автозагрузка_Диалог_Скачать", HistoryLoadCoroutine(r.ekInfo))
                    // The download starts on Dispatchers.Main with the chosen ekId and epId, only
                    // after the event is logged.
                    withContext(Dispatchers.Main) { controller.startAutoDownload(r.ekId, r.epId) }
                }
                is Close -> EventLogger.logEvent("Автозагрузка_Диалог_Закрыл", HistoryLoadCoroutine(r.ekInfo))
            }
            is ContinuePositionSelected -> controller.continuePositionSelected(
                data = action.ekInfo,
                selectedEpisode = action.episode,
                position = action.position,
            )
        }
    }
}
