/*
 * Loads short schedules for several channels and converts each item with toTvScheduleModel.
 */
package api

import java.util.TimeZone

import app.data.mapper.toTvScheduleModel
import app.network.ResponseMapper.map
import tv.obteza.data.models.rest.TvScheduleRest

suspend fun TvRepository.tvScheduleShortCall(channelIds: Array<Int>) =
        map(service.getTvScheduleShort(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT), channelIds)) {
            it.map(TvScheduleRest::toTvScheduleModel)
        }
