/*
 * Loads a content screen in stages and publishes UI state after each stage. The stages are a
 * stored screen (or a fresh one built from fetched info), then actors, then page items. Each later
 * stage copies the screen, saves it on the IO dispatcher, and rebuilds state on the Default
 * dispatcher through BuildStateContinuation. Failures other than the session load and a missing
 * stored screen propagate and stop all later stages.
 */
package favorites

import account.MediaHelper
import analytics.EventLogger
import app.analytics.ScreenMessageCoroutine
import base.NotFoundException
import data.LoadContentItemsTask
import data.LoadPageItemsTask
import data.LoadScreenTask
import data.SaveScreenTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.BravoRio
import app.episodes.ui.EkContentData
import app.episodes.ui.SetTitle

class PageLoadContinuation(
	private val viewModel: ContentViewModel
) {
	suspend operator fun invoke() {
		// Any failure while loading sessions, including cancellation, is swallowed, and state is
		// then built with an empty list.
		val sessions = try {
			viewModel.sessionRepository.loadSession()
		} catch (e: Throwable) {
			emptyList()
		}
		var screen: BravoRio = try {
			val loaded = withContext(Dispatchers.IO) {
				LoadScreenTask(viewModel.restStorage, viewModel.selectedContentId)()
			}
			// Info is fetched again even when a stored screen exists, so the copy below replaces
			// the stored ekInfo and selection with fresh values.
			viewModel.restStorage.fetchAndStore(viewModel.selectedContentId)
			val ekInfo = viewModel.restStorage.getStoredEkInfo(viewModel.selectedContentId)
			val defaultEpisode = MediaHelper.findDefaultEpisode(ekInfo)
			// With no default episode the id is 0 and the season lookup runs with 0; a missing
			// season also gives 0.
			val episodeId = defaultEpisode?.id ?: 0
			val season = MediaHelper.findSeasonByEpisodeId(ekInfo, episodeId)
			loaded.copy(ekInfo = ekInfo, selectedEpisodeId = episodeId, selectedSeasonId = season?.id ?: 0)
		} catch (e: NotFoundException) {
			// Nothing stored yet: build a fresh screen from the info alone
			viewModel.restStorage.fetchAndStore(viewModel.selectedContentId)
			val ekInfo = viewModel.restStorage.getStoredEkInfo(viewModel.selectedContentId)
			val defaultEpisode = MediaHelper.findDefaultEpisode(ekInfo)
			val episodeId = defaultEpisode?.id ?: 0
			val season = MediaHelper.findSeasonByEpisodeId(ekInfo, episodeId)
			BravoRio(ekInfo.id, ekInfo, episodeId, season?.id ?: 0, emptyList(), emptyList())
		}
		viewModel.actionChannel.emit(SetTitle(screen.ekInfo.title))

		// The UI state is rebuilt after each loading stage
		var state = withContext(Dispatchers.Default) {
			BuildStateContinuation(screen, viewModel, sessions, false)()
		}
		viewModel.state.value = EkContentData(state)

		// Actors load only after the first state is published, so state already holds the title
		// and the basic screen.
		val actors = withContext(Dispatchers.IO) {
			LoadContentItemsTask(viewModel.actorsRepository, viewModel.selectedContentId)()
		}
		// The screen is saved after each stage, so the stored screen keeps the actors even
		// if the page items fail to load.
		screen = screen.copy(actors = actors)
		withContext(Dispatchers.IO) { SaveScreenTask(viewModel.restStorage, screen)() }
		state = withContext(Dispatchers.Default) {
			BuildStateContinuation(screen, viewModel, sessions, false)()
		}
		viewModel.state.value = EkContentData(state)

		val pageItems = withContext(Dispatchers.IO) {
			LoadPageItemsTask(viewModel.restStorage, viewModel.selectedContentId)()
		}
		screen = screen.copy(similar = pageItems)
		withContext(Dispatchers.IO) { SaveScreenTask(viewModel.restStorage, screen)() }

		EventLogger.logEvent(
			"\u0415\u041a_\u042d\u043a\u0440\u0430\u043d_\u041e\u0442\u043a\u0440\u044b\u043b",
			payload = ScreenMessageCoroutine(screen.ekInfo, viewModel.source)
		)
		// This final rebuild runs after logging, so the last published state holds both the actors
		// and the page items.
		state = withContext(Dispatchers.Default) {
			BuildStateContinuation(screen, viewModel, sessions, false)()
		}
		viewModel.state.value = EkContentData(state)
	}
}
