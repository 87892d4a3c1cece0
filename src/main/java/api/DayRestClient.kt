package api

/** The name SyncHelper gives the TV REST client (SaveDateRangeJob hands its bookRepository to the schedule call). */
typealias DayRestClient = TvRepository
