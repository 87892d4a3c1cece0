package app.download4

/** The name SaveItemCountJob gives the recommendations' feedback repository. */
typealias ProgramHolder = ProgramRepository
