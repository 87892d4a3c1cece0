package analytics

/**
 * The name some code uses for the app-wide event logger.
 */
typealias EventLogger = app.analytics.Analytics
