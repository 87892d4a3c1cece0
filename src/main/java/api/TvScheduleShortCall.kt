package api

import java.util.TimeZone

import app.network.ResponseMapper.map

/**
 * Sends the default zone's short standard-time name, even during daylight saving.
 */
suspend fun TvRepository.tvScheduleShortCall(channelIds: Array<Int>) =
        map(service.getTvScheduleShort(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT), channelIds)) {
            it.toApp()
        }
