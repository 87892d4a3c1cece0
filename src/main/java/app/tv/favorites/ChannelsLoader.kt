/*
 * Loads TV channels for TvChannelViewModel and emits them to the collector as one list. It filters
 * them by the model's favourite and HD toggles and by the profile's network mode, then pairs each
 * channel with a matching schedule entry.
 */
package app.tv.favorites

import app.download4.RefreshDataJob
import app.tvstream.ui.TvStreamItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ChannelsLoader(private val viewModel: TvChannelViewModel) {
    suspend fun load(collector: FlowCollector<List<TvStreamItem>>) {
        val isLocalNetwork = viewModel.profileRepository.refresh().isLocalNetwork == true

        val tvRepository = viewModel.tvRepository
        val mapList = withContext(Dispatchers.IO) { RefreshDataJob(tvRepository)() }

        // A toggle that is off lets every channel through; one that is on needs the flag to be
        // exactly true, so a null flag is dropped.
        val displayList =
            mapList.filter {
                (!viewModel.isFavorite ||
                    viewModel.isFavorite && it.isFavourite == true) &&
                    (!viewModel.isHdSelected || viewModel.isHdSelected && it.isHd == true)
            }
        // Locked channels are hidden for local-network profiles.
        val filteredList = if (isLocalNetwork) displayList.filter { it.isLocked == false } else displayList

        val ids = filteredList.map { it.id }.toTypedArray()
        // One lookup for all kept ids; each channel takes the first entry whose streamId matches,
        // or null.
        val scheduleItemList = tvRepository.deleteSelected(ids)

        val uiList =
            filteredList.map { tvModel ->
                TvStreamItem(tvModel, scheduleItemList.find { it.streamId == tvModel.id })
            }
        collector.emit(uiList)
    }
}
