/*
 * Syncs and then reloads streams on the IO dispatcher, filters them by the view model's flags,
 * pairs each with a matching schedule, and emits one list to the collector.
 */
package app.tv.favorites

import app.download4.RefreshDataJob
import app.download4.SyncStreamsJob
import app.tvstream.ui.TvStreamItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ChannelListLoader(private val vm: TvChannelViewModel) {

    suspend fun load(collector: FlowCollector<List<TvStreamItem>>) {
        val canWatchAll = vm.profileRepository.refresh().isZalviRex

        withContext(Dispatchers.IO) { SyncStreamsJob(vm.tvRepository)() }

        // Each filter applies only when its view model flag is on, and isZalviRex drops locked
        // streams.
        val items = withContext(Dispatchers.IO) { RefreshDataJob(vm.tvRepository)() }
            .filter { !vm.isFavorite || it.isFavourite }
            .filter { !vm.isHdSelected || it.isHd }
            .let { list -> if (canWatchAll) list.filter { !it.isLocked } else list }

        val removedIds = items.map { it.id }.toTypedArray()
        val schedules = vm.tvRepository.fetchPages(removedIds)

        // A stream with no schedule whose streamId matches gets a null schedule.
        val mappedItems = items.map { stream ->
            TvStreamItem(stream, schedules.find { it.streamId == stream.id })
        }
        collector.emit(mappedItems)
    }
}
