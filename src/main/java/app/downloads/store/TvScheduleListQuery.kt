/*
 * Loads stored programme entries for a set of stream ids by building an IN query string, then
 * turns each entry into a TvSchedule with only the stream id, title and air times filled in,
 * leaving the other text fields empty.
 */
package app.downloads.store

import app.model.TvSchedule
import tv.obteza.data.models.localstorage.TvScheduleRealm
import java.util.Date

class TvScheduleListQuery(
    private val realmProvider: TvRepository,
    private val streamIds: Array<Int>
) {
    suspend operator fun invoke(): ArrayList<TvSchedule> {
        val realmInstance = realmProvider.realm()
        val realmObject = TvScheduleRealm::class

        // The query language expects the set in braces: {1, 2, 3}
        val streamIdsString = this.streamIds.toList().toString().replace('[', '{').replace(']', '}')
        val query = "streamId IN $streamIdsString"
        val programmes = realmInstance.query(realmObject, query).find()

        var schedules = ArrayList<TvSchedule>(programmes.size)
        for (programme in programmes) {
            schedules.add(
                TvSchedule(
                    streamId = programme.streamId,
                    ekTitle = programme.ekTitle,
                    description = "",
                    imageUrl = "",
                    tvAirDateStart = Date(programme.tvAirDateStart),
                    tvAirDateEnd = Date(programme.tvAirDateEnd),
                    posterUrl = "",
                    title = ""
                )
            )
        }
        return schedules
    }
}
