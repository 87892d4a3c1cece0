package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject

// A programme of a TV channel's schedule; the air dates are epoch milliseconds.
open class TvScheduleRealm : RealmObject {
    var streamId: Int = 0
    var ekTitle: String = ""
    var tvAirDateStart: Long = 0
    var tvAirDateEnd: Long = 0
}
