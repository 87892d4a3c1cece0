package app.download4

/** The jobs' names for the repositories they read the context of: the rate-app and the auth repository. */
typealias ContextHolder = TransferRepository
typealias SyncStore = SyncRepository
