package app.analytics.core

/** Base of the app's analytics trackers; events go out through events.logEvent. */
abstract class EventLogger
