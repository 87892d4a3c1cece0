/*
 * Loads one channel's schedule from a start to an optional end, and converts each item with
 * toTvScheduleModel.
 */
package api

import app.data.mapper.toTvScheduleModel
import app.network.ResponseMapper.map
import tv.obteza.data.models.rest.TvScheduleRest

suspend fun TvRepository.tvScheduleCall(channelId: Int, from: String, to: String?) =
    map(service.getTvSchedule(channelId, from, to)) {
        it.map(TvScheduleRest::toTvScheduleModel)
    }
