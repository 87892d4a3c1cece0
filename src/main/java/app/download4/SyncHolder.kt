package app.download4

/** The name the TV jobs (RefreshDataJob, ReadRecordsJob, ...) give the TV repository SyncHelper. */
typealias SyncHolder = SyncHelper
