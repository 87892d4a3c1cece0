package favorites

import app.model.BravoRio
import app.model.EkInfo
import app.model.Episode
import app.model.Season

// The season picked on the card, or else the stored one (as DetailsLoader chooses it).
private fun selectedSeasonId(viewModel: ContentViewModel, bravoRio: BravoRio) =
    viewModel.selectedSeason?.id ?: bravoRio.selectedSeasonId

/** The episodes the card lists: a series shows its selected season's, a film its own. */
fun loadRelated(ekInfo: EkInfo, viewModel: ContentViewModel, bravoRio: BravoRio): List<Episode> =
    if (ekInfo.type == "TVShow") ekInfo.seasons.find { it.id == selectedSeasonId(viewModel, bravoRio) }?.episodes.orEmpty()
    else ekInfo.episodes

/** The seasons with the selected one marked. */
fun loadMarkers(ekInfo: EkInfo, viewModel: ContentViewModel, bravoRio: BravoRio): List<Season> =
    ekInfo.seasons.map { it.copy(isSelected = it.id == selectedSeasonId(viewModel, bravoRio)) }
