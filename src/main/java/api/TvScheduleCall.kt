package api

import app.network.ResponseMapper.map

/**
 * The from and to strings go to the service unchanged, with no reformatting.
 */
suspend fun TvRepository.tvScheduleCall(channelId: Int, from: String, to: String) =
    map(service.getTvSchedule(channelId, from, to)) {
        it.toApp()
    }
